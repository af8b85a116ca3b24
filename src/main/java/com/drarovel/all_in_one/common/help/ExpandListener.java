package com.drarovel.all_in_one.common.help;

/**
 * Told when an expanding view has finished expanding or collapsing.
 */
public interface ExpandListener {

    void onExpandComplete();

    void onCollapseComplete();
}
