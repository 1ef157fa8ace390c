/*
 * Mutable model for a catalogue of background packages. Each PackageListBean holds a name, a
 * version string, a cover, a premium flag and the list of background entries. bgCount is kept as a
 * String and is not derived from bgArray here, so the two can disagree.
 */
package com.brilano.storymaker.models;

import java.util.List;

public class StoryBackground {

    public List<PackageListBean> packageList;

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageListBean> packageList) {
        this.packageList = packageList;
    }

    public static class PackageListBean {
        public String packageName;
        public String version;
        public String bgCover;
        /**
         * A String rather than a number; callers that need a count must parse it and handle
         * non-numeric text.
         */
        public String bgCount;
        public boolean premium;
        public List<String> bgArray;

        public boolean isPremium() {
            return premium;
        }

        public void setPremium(boolean premium) {
            this.premium = premium;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getBgCover() {
            return bgCover;
        }

        public void setBgCover(String bgCover) {
            this.bgCover = bgCover;
        }

        public String getBgCount() {
            return bgCount;
        }

        public void setBgCount(String bgCount) {
            this.bgCount = bgCount;
        }

        public List<String> getBgArray() {
            return bgArray;
        }

        public void setBgArray(List<String> bgArray) {
            this.bgArray = bgArray;
        }
    }
}
