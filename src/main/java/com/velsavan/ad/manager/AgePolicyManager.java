/*
 * Contract for storing the user's birthday and for checking whether a named partner complies with
 * age rules.
 */
package com.velsavan.ad.manager;

import java.util.Date;

public abstract interface AgePolicyManager
{
    public boolean isUserBirthdaySet();
    public void setUserBirthday(Date paramDate);
    public Date getUserBirthday();
    public boolean isPartnerComplyAge(String paramString);
}
