/*
 * Checks a model object by reflection for fields that are null or hold an empty String, and
 * records each hit in three sorted sets. validate starts with the model's own fields and its
 * superclasses under the package prefix. It throws a ProfileParseException holding the sets when
 * anything is found. validateFields and validateSuperclassFields call each other to walk list
 * elements and nested objects whose class name has that prefix. The sets are never cleared, so
 * findings accumulate across calls on one instance.
 */
package app.diagnostics;

import android.text.TextUtils;

import androidx.fragment.app.y_2;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import kotlin.text.StringsKt;

import validation.CheckField;
import validation.ExplicitFields;
import validation.IgnoreField;

public final class ProfileSaver {

    /**
     * Holds one message per failed field, such as "p.User -> name object is null"; TreeSet keeps
     * them sorted and drops repeats, so a field reached twice is reported once.
     */
    public final TreeSet<String> errors = new TreeSet<>();

    public final TreeSet<String> nullFieldNames = new TreeSet<>();

    /**
     * Each path is the class name, a dot and the field name, such as "p.User.name".
     */
    public final TreeSet<String> nullFieldPaths = new TreeSet<>();

    /**
     * fieldArr may come from obj's class or from one of its superclasses, so each field is always
     * read from obj itself.
     */
    public final void validateFields(Field[] fieldArr, Object obj) {
        try {
            // A list passed as the object has each non-null element checked against its own
            // class's fields and its com.drarivia superclasses. Null elements are skipped.
            if (obj instanceof List) {
                Iterator it = ((Iterable) obj).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next != null) {
                        Field[] declaredFields = next.getClass().getDeclaredFields();
                        validateFields(declaredFields, next);
                        validateSuperclassFields(next);
                    }
                }
            }
            // A class marked with ExplicitFields only has its CheckField fields checked,
            // otherwise every field without IgnoreField is checked.
            boolean explicitOnly = obj.getClass().getAnnotation(ExplicitFields.class) != null;
            for (Field field : fieldArr) {
                if (explicitOnly ? field.getAnnotation(CheckField.class) != null : field.getAnnotation(IgnoreField.class) == null) {
                    try {
                        // Needed to read private fields; without it field.get throws
                        // IllegalAccessException.
                        field.setAccessible(true);
                        Object value = field.get(obj);
                        // Only the list's elements are checked; a non-null list is never flagged
                        // itself, and an empty list passes.
                        if (value instanceof List) {
                            Iterator it2 = ((Iterable) value).iterator();
                            while (it2.hasNext()) {
                                Object next2 = it2.next();
                                if (next2 != null) {
                                    Field[] declaredFields2 = next2.getClass().getDeclaredFields();
                                    validateFields(declaredFields2, next2);
                                    validateSuperclassFields(next2);
                                }
                            }
                        }
                        if (value != null) {
                            // An empty String is reported exactly like a null value; a non-empty
                            // String skips the nested walk because its class is outside the
                            // prefix.
                            if ((value instanceof String) && TextUtils.isEmpty((String) value)) {
                                this.errors.add(obj.getClass().getName() + " -> " + field.getName() + " object is null");
                                this.nullFieldPaths.add(obj.getClass().getName() + "." + field.getName());
                                this.nullFieldNames.add(field.getName());
                            } else if (StringsKt.startsWith(value.getClass().getName(), "com.drarivia", false)) {
                                Field[] declaredFields3 = value.getClass().getDeclaredFields();
                                validateFields(declaredFields3, value);
                                validateSuperclassFields(value);
                            }
                        } else {
                            this.errors.add(obj.getClass().getName() + " -> " + field.getName() + " object is null");
                            this.nullFieldPaths.add(obj.getClass().getName() + "." + field.getName());
                            this.nullFieldNames.add(field.getName());
                        }
                    } catch (IllegalArgumentException e) {
                        throw new y_2(e, 7);
                    } catch (IllegalAccessException e) {
                        throw new y_2(e, 7);
                    }
                } else if (StringsKt.startsWith(field.getClass().getName(), "com.drarivia", false)) {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) {
                        Field[] declaredFields4 = value.getClass().getDeclaredFields();
                        validateFields(declaredFields4, value);
                        validateSuperclassFields(value);
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void validateSuperclassFields(Object obj) {
        // Only superclasses whose names start with com.drarivia are checked, each against the same
        // object. The walk stops at the first superclass outside that prefix.
        for (Class superclass = obj.getClass().getSuperclass(); superclass != null && StringsKt.startsWith(superclass.getName(), "com.drarivia", false); superclass = superclass.getSuperclass()) {
            Field[] declaredFields = superclass.getDeclaredFields();
            validateFields(declaredFields, obj);
        }
    }

    public final void validate(Serializable model) {
        Field[] declaredFields = model.getClass().getDeclaredFields();
        validateFields(declaredFields, model);
        validateSuperclassFields(model);
        // An empty error set means the model passed, and nothing is thrown.
        if (this.errors.size() <= 0) {
            return;
        }
        // Each value is the toString form of its set. For example, one null field gives
        // "[com.drarivia.A -> name object is null]".
        String message = this.errors.toString();
        String names = this.nullFieldNames.toString();
        String paths = this.nullFieldPaths.toString();
        // With one empty field "name" in p.User, names becomes "[name]" and paths becomes
        // "[p.User.name]".
        ProfileParseException profileParseException = new ProfileParseException(message, 7);
        profileParseException.nullFieldNames = names;
        profileParseException.nullFieldPaths = paths;
        throw profileParseException;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
