/*
 * Holds three int constants for shader resources; two get their values in the static initializer.
 */
package app.shader;

public final class ShaderResources {
    public static final int fragment_shader_ext;
    public static final int fragment_shader_ext_tone_curve = 2131820545;
    public static final int vertex_shader;

    static {
        fragment_shader_ext = 2131820544;
        vertex_shader = 2131820546;
    }
}
