/*
 * Maps the multi-service answer into a list of cells, each with a title, a title text and its
 * contents. SearchScreenActivity reads the cells back from the session's stored JSON and keeps
 * those titled ALL SERVICES. CellContentsBean and ArrServicesBean implement Serializable, so a
 * cell content and its nested services can travel as an Intent extra, as the search screen's
 * "data" result does. Fields are filled only by a JSON mapper matching their names, so they keep
 * the backend's spelling.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import java.io.Serializable;
import java.util.List;

/**
 * The home screen's sections for a location, as the backend answers MULTI_SERVICE_API: one cell per section,
 * each with the services (segments) it shows.
 */
public class ModelMultService {

    /**
     * Null when the answer has no data key; an empty array gives an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Compared as exact text by the search screen, so the backend's casing and spacing of a
         * title matter.
         */
        private String cell_title;
        private String cell_title_text;
        private List<CellContentsBean> cell_contents;

        public String getCell_title() {
            return cell_title;
        }

        public String getCell_title_text() {
            return cell_title_text;
        }

        public List<CellContentsBean> getCell_contents() {
            return cell_contents;
        }

        public static class CellContentsBean implements Serializable {
            private int id;
            private String title;
            private String name;
            private String image;
            private String redirect_url;
            /**
             * Public and without a getter, unlike its neighbours, so callers read it directly.
             */
            public String background_color;
            private String service_name;
            private String description;
            private int segment_id;
            private int segment_group_id;
            /**
             * segment_sub_group, is_coming_soon and price_card_owner are Integer wrappers, null
             * when absent, while the int fields fall back to 0. Comparing two of them with ==
             * compares references outside the small cached range, so use equals, or unbox after a
             * null check.
             */
            private Integer segment_sub_group;
            private Integer is_coming_soon;
            private int business_segment_id;
            private Integer price_card_owner;
            /**
             * Each element is Serializable too, which writing this object into an Intent needs. A
             * field of a non-serializable type added here or in ArrServicesBean would make that
             * write fail.
             */
            private List<ArrServicesBean> arr_services;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public String getService_name() {
                return service_name;
            }

            public String getDescription() {
                return description;
            }

            public int getSegment_id() {
                return segment_id;
            }

            public int getSegment_group_id() {
                return segment_group_id;
            }

            public Integer getSegment_sub_group() {
                return segment_sub_group;
            }

            public Integer getIs_coming_soon() {
                return is_coming_soon;
            }

            public int getBusiness_segment_id() {
                return business_segment_id;
            }

            public Integer getPrice_card_owner() {
                return price_card_owner;
            }

            public List<ArrServicesBean> getArr_services() {
                return arr_services;
            }

            public static class ArrServicesBean implements Serializable {
                private int id;
                private int type;
                /**
                 * camelCase unlike the keys around it; the field must keep this spelling to match
                 * its key.
                 */
                private String serviceName;

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getServiceName() {
                    return serviceName;
                }
            }
        }
    }
}
