package web.reflect;

import com.mintegral.msdk.mtgjscommon.a.a$b$a;

import java.lang.reflect.Method;

public final class ReflectMethod {

    public final Method method; // 用于存储反射的方法

    /**
     * 构造函数，通过类、方法名、参数类型和修饰符进行反射获取方法
     *
     * @param clazz          要反射的类
     * @param methodName     方法名称
     * @param parameterTypes 参数类型数组
     * @param modifiers      修饰符（如public, private等）
     * @throws a$b$a 如果未找到方法或修饰符不匹配
     */
    public ReflectMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes, int modifiers) throws a$b$a {
        // A null class yields a null method instead of an exception.
        if (clazz == null) { // 检查类是否为null
            this.method = null; // 如果类为null，设置方法为null并返回
            return;
        }

        // Kept in a local so the finally block assigns the final field exactly once on every path.
        Method method = null;
        // Only methods declared on the class itself are found. A modifiers value of 0 or less
        // skips the check; otherwise every requested bit must be set, e.g. 9 (public and static)
        // rejects a method that is only public (1).
        try {
            // 尝试获取声明的方法
            method = clazz.getDeclaredMethod(methodName, parameterTypes);

            // 检查修饰符是否匹配
            if (modifiers > 0 && (method.getModifiers() & modifiers) != modifiers) {
                // 如果修饰符不匹配，抛出异常
                throw new a$b$a(method + " does not match modifiers: " + modifiers);
            }

            // 允许访问私有方法
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // 如果方法未找到，抛出异常
            throw new a$b$a(e);
        } finally {
            // 确保在finally块中设置方法
            this.method = method;
        }
    }
}
