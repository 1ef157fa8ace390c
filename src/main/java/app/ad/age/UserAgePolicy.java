/*
 * Decides whether a user's age allows ads from a partner. The birth date is kept as epoch
 * milliseconds under one fixed preference key. The adult flag is cached from it at construction
 * and recomputed only in setUserBirthday. Adults pass for every partner; others pass only for the
 * fixed partner set.
 */
package app.ad.age;

import android.content.SharedPreferences;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AgePolicyManager;

import app.util.text.format.LogMessageBuilder;

import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class UserAgePolicy implements AgePolicyManager {
    public final String tag = LogMessageBuilder.newBuilderWith("ZAD:")
            .append(UserAgePolicy.class.getSimpleName()).toString();
    public SharedPreferences preferences;
    public Date birthday;
    public boolean over18;
    public HashSet<String> compliantPartners = new HashSet<>();

    public UserAgePolicy(SharedPreferences preferences) {

        this.preferences = preferences;
        long birthdayPeriod = preferences.getLong("zenad.age.policy.age.storage.key", 0L);
        // Zero means nothing was stored; substituting the current date gives an age of zero days,
        // so the user counts as not adult.
        if (birthdayPeriod == 0) {
            birthday = new Date();
        } else {
            birthday = new Date(birthdayPeriod);
        }
        over18 = isAdult();


        // Names are matched by exact, case-sensitive string equality, so "ironSource" matches but
        // "ironsource" does not.
        compliantPartners.add("adcolony");
        compliantPartners.add("admob");
        compliantPartners.add("applovin");
        compliantPartners.add("chartboost");
        compliantPartners.add("ironSource");
        compliantPartners.add("unity");
        compliantPartners.add("vungle");
    }

    /**
     * Takes LogMessageBuilder.nowMillis() minus the birthday in milliseconds, converts it to whole
     * days and requires strictly more than 4749; for example 4750 days passes and 4749 fails, and
     * a future birthday gives a negative count and fails.
     */
    public final boolean isAdult() {
        if (birthday == null) {
            return false;
        }
        // Calculate the age in days
        return TimeUnit.MILLISECONDS.toDays(LogMessageBuilder.nowMillis() - birthday.getTime()) > 4749L;
    }

    @Override
    public Date getUserBirthday() {
        return birthday;
    }

    @Override
    public boolean isPartnerComplyAge(String partner) {
        if (over18) {
            return true;
        }
        return compliantPartners.contains(partner);
    }

    @Override
    public boolean isUserBirthdaySet() {
        // Reads storage rather than the field, because the constructor fills the field with the
        // current date when nothing is stored.
        long birthdayPeriod = preferences.getLong("zenad.age.policy.age.storage.key", 0L);
        return birthdayPeriod != 0;
    }

    @Override
    public void setUserBirthday(Date birthday) {
        this.birthday = birthday;
        over18 = isAdult();
        // birthday must be non-null, since getTime() is called on it; commit writes synchronously
        // before the log line.
        preferences.edit().putLong("zenad.age.policy.age.storage.key", this.birthday.getTime()).commit();
        LogTool.e(tag, "setUserBirthday: " + birthday + " is over 18 years old: " + over18);
    }
}
