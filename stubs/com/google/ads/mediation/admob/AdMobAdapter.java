// Stand-in for the AdMob mediation adapter class, which is not served here: it only names the
// network whose extras a request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
