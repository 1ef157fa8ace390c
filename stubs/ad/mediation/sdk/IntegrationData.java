// Stand-in for ironSource mediation SDK 6.x IntegrationData (renamed): what an adapter needs in the app.
package ad.mediation.sdk;

import android.util.Pair;

import java.util.ArrayList;

public class IntegrationData {
    public String name;
    public String version;
    public String[] activities;
    public String[] services;
    public ArrayList<Pair<String, String>> externalLibraries;
    public boolean validateWriteExternalStorage;

    public IntegrationData(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
