package com.drarovel.all_in_one.common;

import java.util.List;

/**
 * A grocery or pharmacy store as the backend answers GROCERY_HOME_SCREEN: the store and its categories.
 */
public class HomeGroceryModelClass {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String business_segment_id;
        private String name;
        private String address;
        private List<ResponseDataBean> response_data;

        public String getBusiness_segment_id() {
            return business_segment_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public List<ResponseDataBean> getResponse_data() {
            return response_data;
        }

        public static class ResponseDataBean {
            private List<CellContentsBean> cell_contents;

            public List<CellContentsBean> getCell_contents() {
                return cell_contents;
            }

            /**
             * One category: it expands into its sub-categories when sub_category is true, else into its products.
             */
            public static class CellContentsBean {
                int id;
                String title;
                boolean sub_category;
            }
        }
    }
}
