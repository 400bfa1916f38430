/*
 * Describes a generic type with exactly one type argument and no owner type. For example, raw type
 * List with argument String stands for List<String>, for code that needs a reflective Type.
 */
package app.gallery;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type rawType;
    public final Type argument;

    @Override
    public final Type[] getActualTypeArguments() {
        return new Type[]{this.argument};
    }

    @Override
    public final Type getOwnerType() {
        return null;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    public ParameterizedTypeImpl(Type raw, Type typeArg) {
        this.rawType = raw;
        this.argument = typeArg;
    }
}
