package com.drarovel.all_in_one.common.food_grocery.data.remote.model;

import java.io.Serializable;
import java.util.List;

/**
 * The backend's checkout: the cart's products, its receipt and the payment methods, as the carts show them.
 */
public class CartResponse {

    private String result;
    private String message;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String cart_id;
        private String amount;
        private boolean out_of_stock;
        private List<Product> products;
        private Receipt receipt;
        private List<PaymentMethod> payment_method;
        private Selection selection;
        /** Grocery: whether the store asks for a delivery slot, and its days ("label,millis") and times. */
        private boolean time_slot;
        private List<String> dates;
        private List<String> times;
        /** Grocery: whether the store asks for a photo (a prescription) with the order. */
        private boolean upload_image;

        public String getCart_id() {
            return cart_id;
        }

        public String getAmount() {
            return amount;
        }

        public boolean isOut_of_stock() {
            return out_of_stock;
        }

        public List<Product> getProducts() {
            return products;
        }

        public Receipt getReceipt() {
            return receipt;
        }

        public List<PaymentMethod> getPayment_method() {
            return payment_method;
        }

        public Selection getSelection() {
            return selection;
        }

        public boolean isTime_slot() {
            return time_slot;
        }

        public List<String> getDates() {
            return dates;
        }

        public List<String> getTimes() {
            return times;
        }

        public boolean isUpload_image() {
            return upload_image;
        }

        /** One product of the cart: its quantity and line total. */
        public static class Product implements Serializable {
            private int id;
            private String name;
            private int quantity;
            private String total;
            private boolean in_stock;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getTotal() {
                return total;
            }

            public boolean isIn_stock() {
                return in_stock;
            }
        }

        /** The bill: its lines (item total, tax, delivery, discount, amount to pay) and the applied coupon code. */
        public static class Receipt implements Serializable {
            private List<Line> lines;
            private String coupon;

            public List<Line> getLines() {
                return lines;
            }

            public String getCoupon() {
                return coupon;
            }

            public static class Line implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        /** A way to pay the cart; selected when the checkout was asked for with it. */
        public static class PaymentMethod implements Serializable {
            private int id;
            private String name;
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }
        }

        /** The delivery slot picked in the cart: the day and time indexes (-1 for none) and the date. */
        public static class Selection implements Serializable {
            private int selectedDate = -1;
            private int selectedTime = -1;
            private String date;

            public int getSelectedDate() {
                return selectedDate;
            }

            public int getSelectedTime() {
                return selectedTime;
            }

            public String getDate() {
                return date;
            }

            public void setSelectedDate(int selectedDate, String date) {
                this.selectedDate = selectedDate;
                this.date = date;
            }

            public void setSelectedTime(int selectedTime) {
                this.selectedTime = selectedTime;
            }
        }
    }
}
