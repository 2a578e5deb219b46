/*
 * Holds a third-party sign-in reply with read-only status, message and UserData, plus a cookie
 * that setCookie lets callers set apart from the parsed fields.
 */
package com.kk.dict.net;

/**
 * The reply of a sign-in through a third party: status (200 is success), message, the user's
 * profile, and the session cookie taken from the reply's Set-Cookie header.
 */
public class ThirdPartyLoginRet {
    private int status;
    private String message;
    private UserData data;
    /**
     * Stays null until setCookie runs, unless the parsed reply itself has a cookie field.
     */
    private String cookie;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserData getData() {
        return data;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        // The only setter in the class, so the cookie is the one value a caller can change after
        // parsing.
        this.cookie = cookie;
    }

    /**
     * The profile: major is the school name and minor the grade.
     */
    public static class UserData {
        private String openid;
        private String nickname;
        private String protrait;
        private String phone;
        private int type;
        private int sex;
        private int age;
        /**
         * Address parts from province down to street, held as four separate strings.
         */
        private String province;
        private String city;
        private String district;
        private String street;
        private String major;
        private String minor;

        public String getOpenid() {
            return openid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProtrait() {
            return protrait;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getStreet() {
            return street;
        }

        public String getMajor() {
            return major;
        }

        public String getMinor() {
            return minor;
        }
    }
}
