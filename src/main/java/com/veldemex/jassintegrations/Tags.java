/*
 * Constant mod id, display name and version used by the @Mod annotation.
 */
package com.veldemex.jassintegrations;

public class Tags {

    public static final String MOD_ID = "jassintegrations";
    public static final String MOD_NAME = "JASS Integrations";
    public static final String VERSION = "1.1.0";

    private Tags() {}
}
