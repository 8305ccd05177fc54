package com.dornerex.store.model;

import java.util.List;

public class GiftInfo {

    private List<GiftPack> gifts;
    private Recipient recipient;

    public void setGifts(List<GiftPack> gifts) {
        this.gifts = gifts;
    }

    public List<GiftPack> getGifts() {
        return gifts;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public static class Recipient {

        private int code;
        private String name;
        private String phone;
        private String address;
        private String remark;

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }
    }
}
