/*
 * Namespace for a BaseResponse subclass that adds a version number, a list of UIMessageItem and a
 * download flag.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.entity.UIMessageItem;
import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.ArrayList;

public class GetUIMessagesProfile {
    public static class Response extends  BaseResponse{
        /**
         * An int that reads 0 until set.
         */
        private  int  newVersion;
        /**
         * Typed as the concrete ArrayList, so callers must pass an ArrayList rather than any List.
         */
        private     ArrayList<UIMessageItem> messageItems;
        /**
         * Defaults to false until set.
         */
        private boolean needDownload;


        public int getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(int newVersion) {
            this.newVersion = newVersion;
        }

        public ArrayList<UIMessageItem> getMessageItems() {
            return messageItems;
        }

        public void setMessageItems(ArrayList<UIMessageItem> messageItems) {
            this.messageItems = messageItems;
        }

        public boolean isNeedDownload() {
            return needDownload;
        }

        public void setNeedDownload(boolean needDownload) {
            this.needDownload = needDownload;
        }
    }

}
