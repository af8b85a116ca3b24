package com.drarovel.all_in_one.common;

import java.util.List;

/**
 * The user's rewards, as the backend answers REWARD_HISTORY.
 */
public class ModelRewardList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int reward_points;
        int used_reward_point;
        /** 1 active, 2 partly used, 3 fully used, 4 expired. */
        String status;
        String expire_date;

        public int getReward_points() {
            return reward_points;
        }
    }
}
