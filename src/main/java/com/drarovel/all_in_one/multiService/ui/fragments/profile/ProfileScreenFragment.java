/*
 * Builds the profile tab as one list. Drawer header holders from the stored app configuration go
 * in first, as the view is created. A reward-history post is then sent, and each reward in its
 * answer is appended after the headers. ApiManagerNew reports back through the three APIFETCHER
 * callbacks on this fragment: a parsed answer adds rows, a zero result or an error shows the
 * backend's message in reward_message, and a missing network shows a no-internet text.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.HolderMenuHeader;
import com.drarovel.all_in_one.common.HolderRewardListItem;
import com.drarovel.all_in_one.common.ModelRewardList;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.Apis;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.mindorks.placeholderview.PlaceHolderView;

import java.util.HashMap;

/**
 * The profile tab: the configured navigation-drawer header, then the user's rewards (REWARD_HISTORY).
 */
public class ProfileScreenFragment extends Fragment implements ApiManagerNew.APIFETCHER {

    @Bind(R.id.profile_list)
    PlaceHolderView profile_list;
    @Bind(R.id.reward_message)
    TextView reward_message;

    public static ProfileScreenFragment newInstance() {
        return new ProfileScreenFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_screen, container, false);
        ButterKnife.bind(this, view);
        // One SessionManager supplies both the stored configuration read below and the headers of
        // the request.
        SessionManager sessionManager = new SessionManager(getActivity());
        for (ModelAppConfiguration.DataBean.DynamicNavigationDrawerBean header : sessionManager.getAppConfig().getData().getDynamic_navigation_drawer()) {
            profile_list.addView(new HolderMenuHeader(getActivity(), header));
        }
        try {
            // The answer arrives after the headers have been added, so rewards always land below
            // them in the list; the body is an empty parameter map.
            new ApiManagerNew(this, getActivity())._post(Apis.Tags.REWARD_HISTORY, Apis.EndPoints.REWARD_HISTORY, new HashMap<>(), sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // Only NO_INTERNET changes the screen; API_STARTED and API_FINISHED are ignored.
        if (state == ApiManagerNew.NO_INTERNET) {
            reward_message.setText(R.string.it_seems_you_are_out_of_internet_connection);
        }
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // Reached only when the answer's result is "1"; "" + response turns it into the String
        // that Gson parses.
        for (ModelRewardList.DataBean reward : SingletonGson.getInstance().fromJson("" + response, ModelRewardList.class).getData()) {
            profile_list.addView(new HolderRewardListItem(getActivity(), reward));
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // Shows the backend's "message" for a non-"1" result or an HTTP error, or the parse
        // error's text when the answer is not JSON.
        reward_message.setText(message);
    }
}
