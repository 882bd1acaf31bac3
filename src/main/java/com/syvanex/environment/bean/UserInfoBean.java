/*
 * The login result: a token and a nested UserBean profile. setUser replaces only the profile, so a
 * new profile can be swapped in while the same token is kept.
 */
package com.syvanex.environment.bean;

/**
 * The logged-in user: the token and the user's profile.
 */
public class UserInfoBean {

    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Read-only profile fields; every value but sex arrives as a string.
     */
    public static class UserBean {
        private String userId;
        private String nickName;
        private String avatar;
        private String birthday;
        private String deptName;
        private String deptId;
        /**
         * The only int field; its codes are not mapped here.
         */
        private int sex;
        /**
         * lx and isAdmin are strings, so any check on them compares text, not a number or boolean.
         */
        private String lx;
        private String isAdmin;
        /**
         * A string; no date parsing happens here.
         */
        private String endTime;
        private String phone;
        private String qrCode;
        /**
         * totalIntegral and integral are separate string values; neither is derived from the other
         * here.
         */
        private String totalIntegral;
        private String integral;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDeptId() {
            return deptId;
        }

        public int getSex() {
            return sex;
        }

        public String getLx() {
            return lx;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
