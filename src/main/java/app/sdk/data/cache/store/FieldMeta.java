/*
 * Runtime-retained annotation for fields, giving each a name and an integer index that reflection
 * can read.
 */
package app.sdk.data.cache.store;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldMeta {
    public String name();
    public int index();
}
