/*
 * Mutable model for a catalogue of sticker packages. Each PackageListBean holds names, premium and
 * reverse flags, a cover, a declared count and the list of sticker entries. Nothing here keeps
 * stickerCount in step with stickerArray's size, so callers choosing between them get whatever the
 * source supplied.
 */
package com.brilano.storymaker.models;

import java.util.List;

public class Sticker {

    public List<PackageListBean> packageList;

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageListBean> packageList) {
        this.packageList = packageList;
    }

    /**
     * Static nested class, so instances can be created without an enclosing Sticker; all fields
     * default to null, false or 0 until set.
     */
    public static class PackageListBean {
        public String packageLocalName;
        public String packageName;
        public boolean premium;
        public boolean reverse;
        /**
         * Stored separately from stickerArray and never derived from it here.
         */
        public int stickerCount;
        public String stickerCover;
        public List<String> stickerArray;

        public String getPackageLocalName() {
            return packageLocalName;
        }

        public void setPackageLocalName(String packageLocalName) {
            this.packageLocalName = packageLocalName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public boolean isPremium() {
            return premium;
        }

        public boolean isReverse() {
            return reverse;
        }

        public void setReverse(boolean reverse) {
            this.reverse = reverse;
        }

        public void setPremium(boolean premium) {
            this.premium = premium;
        }

        public int getStickerCount() {
            return stickerCount;
        }

        public void setStickerCount(int stickerCount) {
            this.stickerCount = stickerCount;
        }

        public String getStickerCover() {
            return stickerCover;
        }

        public void setStickerCover(String stickerCover) {
            this.stickerCover = stickerCover;
        }

        public List<String> getStickerArray() {
            return stickerArray;
        }

        public void setStickerArray(List<String> stickerArray) {
            this.stickerArray = stickerArray;
        }
    }
}
