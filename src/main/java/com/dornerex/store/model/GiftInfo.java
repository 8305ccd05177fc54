/*
 * This pairs a list of GiftPack entries with a Recipient header. The nested Recipient describes
 * the scene with an int id, a title, a background image, an icon and a description. Recipient's
 * title and imgIcon can be set but not read back.
 */
package com.dornerex.store.model;

import java.util.List;

public class GiftInfo {

    /**
     * The list is stored and returned by reference, so callers share one list.
     */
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

    /**
     * Being a static nested class, it can be created without a GiftInfo instance.
     */
    public static class Recipient {

        /**
         * This is an int here and defaults to 0 until set, whereas GiftPack keeps its sceneId as a
         * String.
         */
        private int sceneId;
        private String title;
        private String imgBg;
        private String imgIcon;
        private String desc;

        public void setSceneId(int sceneId) {
            this.sceneId = sceneId;
        }

        public int getSceneId() {
            return sceneId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImgBg(String imgBg) {
            this.imgBg = imgBg;
        }

        public String getImgBg() {
            return imgBg;
        }

        public void setImgIcon(String imgIcon) {
            this.imgIcon = imgIcon;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }
}
