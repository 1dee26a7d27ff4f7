// Stand-in for the unserved library Hippo chat SDK, written from the app's calls.
package com.hippo;

/** The chat user's identity, built with {@link Builder}. */
public class CaptureUserData {

    private final String userUniqueKey;
    private final String fullName;
    private final String email;
    private final String phoneNumber;

    private CaptureUserData(Builder builder) {
        userUniqueKey = builder.userUniqueKey;
        fullName = builder.fullName;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
    }

    public static class Builder {
        private String userUniqueKey;
        private String fullName;
        private String email;
        private String phoneNumber;

        public Builder userUniqueKey(String userUniqueKey) {
            this.userUniqueKey = userUniqueKey;
            return this;
        }

        public Builder fullName(String fullName) {
            this.fullName = fullName;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public CaptureUserData build() {
            return new CaptureUserData(this);
        }
    }
}
