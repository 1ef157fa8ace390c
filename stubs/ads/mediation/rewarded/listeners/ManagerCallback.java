// Stand-in for ironSource mediation SDK 6.x RewardedManagerListener (renamed): the manager a smash reports to.
package ads.mediation.rewarded.listeners;

public interface ManagerCallback {
}
