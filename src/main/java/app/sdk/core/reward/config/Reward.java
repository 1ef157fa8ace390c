/*
 * Holds a reward's name and amount and prints them together.
 */
package app.sdk.core.reward.config;

/**
 * The reward of a rewarded video unit: what the user earns for watching.
 */
public class Reward {
    public String name;
    public int amount;

    public Reward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    @Override
    public String toString() {
        // For example, ("coins", 5) gives "coins x5", and a null name gives "null x5".
        return name + " x" + amount;
    }
}
