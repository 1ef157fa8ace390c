// Stand-in for InMobi SDK 9.0.4's JSON binder key (renamed): a field by its name and the class that declares it.
package app.telemetry;

public class JsonKey {
    public final String name;
    public final Class<?> owner;

    public JsonKey(String name, Class<?> owner) {
        this.name = name;
        this.owner = owner;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonKey && ((JsonKey) o).name.equals(name) && ((JsonKey) o).owner == owner;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + owner.hashCode();
    }
}
