/*
 * Supplies the privacy policy address as a fixed string.
 */
package com.talbeto.prankapps.model.droid;

public class Parametri {
    //policy
    public static String url_privacy() {
        return "http://www.studio.example/privacy-policy-apps.html";
    }
}
