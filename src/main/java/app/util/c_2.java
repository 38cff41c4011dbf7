package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the app's classes call, handed on to Kotlin's own.
 */
public final class c_2 {
    /**
     * Throws NullPointerException naming the parameter that was null.
     */
    public static void a(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    /**
     * Throws UninitializedPropertyAccessException for a property read before it was set.
     */
    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
