/*
 * Stand-in for the Appodeal SDK's user settings (the SDK is not served here): it keeps what it is
 * given.
 */
package com.appodeal.ads;

public class UserSettings {
    private int age;
    private int gender;

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
