// Stand-in for the ATS SDK (a proprietary tracking SDK that no registry serves): this install has no ATS id.
package com.apporioinfolabs.ats_sdk;

public final class ATS {

    private ATS() {
    }

    public static String getAtsid() {
        return "";
    }
}
