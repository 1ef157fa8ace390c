/*
 * Generic reflection-based versions of Thrift's per-field accessors, driven by naming. Each field
 * descriptor's name must match a public field, and an optional isSetX and setXIsSet pair tracks
 * presence. The cast in fieldForId requires the subclass to implement TBase, and the lookup uses
 * the metadata map Thrift has registered for the runtime class. deepCopy requires the struct to be
 * Serializable, and clear requires a public no-argument constructor. Reflection failures come back
 * as IllegalStateException.
 */
package com.facebook.biddingkit.gen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;

/**
 * The members of TBase that the structs of this package leave out, found through each struct's
 * registered field map and its public fields of the same names.
 */
public abstract class StructBase {

    public TFieldIdEnum fieldForId(int fieldId) {
        // Linear scan of the registered field keys. An id that no field has returns null.
        for (TFieldIdEnum field : FieldMetaData.getStructMetaDataMap(((TBase) this).getClass()).keySet()) {
            if (field.getThriftFieldId() == fieldId) {
                return field;
            }
        }
        return null;
    }

    public boolean isSet(TFieldIdEnum field) {
        String name = field.getFieldName();
        try {
            // For a field named "price" this calls isSetPrice(). Without such a method, presence
            // means a non-null value, and a primitive field always counts as set because it is
            // boxed.
            Method isSet = getClass().getMethod("isSet" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            return (Boolean) isSet.invoke(this);
        } catch (NoSuchMethodException e) {
            return getFieldValue(field) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object getFieldValue(TFieldIdEnum field) {
        try {
            // getField sees only public fields, inherited ones included. A field that is not
            // public makes the lookup throw, and that surfaces as IllegalStateException.
            return getClass().getField(field.getFieldName()).get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setFieldValue(TFieldIdEnum field, Object value) {
        String name = field.getFieldName();
        try {
            // The field is assigned first, then setPriceIsSet(value != null) records presence. A
            // null value for a primitive field throws IllegalArgumentException from Field.set.
            getClass().getField(name).set(this, value);
            getClass().getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "IsSet", boolean.class)
                    .invoke(this, value != null);
        } catch (NoSuchMethodException e) {
            // Object fields are set by being non-null.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy through the struct's own serialized form. */
    public TBase deepCopy() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            // Round trip through Java serialization. Every reachable field must be Serializable,
            // or writeObject throws and the error is wrapped here.
            return (TBase) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts every field back to the value of a new instance, defaults and set flags included. */
    public void clear() {
        try {
            // A throwaway instance supplies the default values, including those set by field
            // initialisers and the constructor.
            Object fresh = getClass().newInstance();
            for (Field field : getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Static fields are skipped. Reference values are shared with the throwaway
                    // instance rather than copied, and that instance is then discarded.
                    field.set(this, field.get(fresh));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
