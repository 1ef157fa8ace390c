/*
 * Holds app bundle and device details as a Thrift struct of eight fields and converts it to and
 * from Thrift protocols. String and enum fields count as set when non-null, while the primitive
 * limitAdTracking records presence in a bit of __isset_bitfield. equals, hashCode, compareTo,
 * toString and both wire schemes decide presence through the isSet methods. read and write choose
 * a scheme from the protocol: the standard scheme writes fields tagged by Thrift id, and the tuple
 * scheme writes an 8-bit presence mask followed by the set values in a fixed order. Java
 * serialization goes through write and read over a compact protocol.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.EncodingUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct holding the app bundle and device details.
 */
@SuppressWarnings("all") public class Context extends StructBase implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  public static final TStruct STRUCT_DESC = new TStruct("Context");

  /**
   * Each descriptor pairs a wire name, a type code and a Thrift id. The ids run 1, 2, 3 and then 5
   * to 9, with no field at id 4, and the standard writer emits exactly these ids.
   */
  public static final TField BUNDLE_FIELD_DESC = new TField("bundle", (byte)11, (short)1);
  public static final TField IDFA_FIELD_DESC = new TField("idfa", (byte)11, (short)2);
  public static final TField LIMIT_AD_TRACKING_FIELD_DESC = new TField("limitAdTracking", (byte)2, (short)3);
  public static final TField DEVICE_MAKE_FIELD_DESC = new TField("deviceMake", (byte)11, (short)5);
  public static final TField DEVICE_MODEL_FIELD_DESC = new TField("deviceModel", (byte)11, (short)6);
  public static final TField OS_FIELD_DESC = new TField("os", (byte)11, (short)7);
  public static final TField OS_VERSION_FIELD_DESC = new TField("osVersion", (byte)11, (short)8);
  /**
   * deviceOrientation travels as type 8, a 32-bit integer holding DeviceOrientation.value, not the
   * constant's name.
   */
  public static final TField DEVICE_ORIENTATION_FIELD_DESC = new TField("deviceOrientation", (byte)8, (short)9);

  /**
   * Each factory returns a new scheme object on every getScheme call, and scheme(TProtocol) picks
   * between the two factories.
   */
  public static final SchemeFactory STANDARD_SCHEME_FACTORY = new ContextStandardSchemeFactory();
  public static final SchemeFactory TUPLE_SCHEME_FACTORY = new ContextTupleSchemeFactory();

  /**
   * Public fields may be assigned directly; for the strings and deviceOrientation, assigning null
   * is what makes a field unset.
   */
  public String bundle;
  public String idfa;
  /**
   * A primitive cannot be null, so presence is kept in bit 0 of __isset_bitfield. Assigning this
   * field directly leaves the bit untouched, and without setLimitAdTrackingIsSet(true) the value
   * is not written and is ignored by equals, hashCode and compareTo.
   */
  public boolean limitAdTracking;
  public String deviceMake;
  public String deviceModel;
  public String os;
  public String osVersion;
  /**
   * Null when unset, which includes reading a wire integer that DeviceOrientation.findByValue does
   * not map.
   */
  public DeviceOrientation deviceOrientation;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs a field's Thrift id with its wire name; no constant has id 4, matching
     * the gap in the descriptors.
     */
    BUNDLE((short)1, "bundle"),
    IDFA((short)2, "idfa"),
    LIMIT_AD_TRACKING((short)3, "limitAdTracking"),
    DEVICE_MAKE((short)5, "deviceMake"),
    DEVICE_MODEL((short)6, "deviceModel"),
    OS((short)7, "os"),
    OS_VERSION((short)8, "osVersion"),
    DEVICE_ORIENTATION((short)9, "deviceOrientation");

    /**
     * Maps a wire name to its constant, for example "osVersion" to OS_VERSION. The static block
     * below fills it once, and get returns null for a name the struct does not have.
     */
    public static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field._fieldName, field);
      }
    }

    public final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _fieldName = fieldName;
      _thriftId = thriftId;
    }
    public final short _thriftId;

    public short getThriftFieldId() {
        return _thriftId;
    }

    public String getFieldName() {
        return _fieldName;
    }

  }

  // isset id assignments
  private static final int __LIMITADTRACKING_ISSET_ID = 0;
  /**
   * Holds presence bits for primitive fields; only bit 0 is used, for limitAdTracking. readObject
   * resets it to 0 before decoding.
   */
  public byte __isset_bitfield = 0;
  /**
   * Per-field metadata keyed by _Fields, read-only once the static block has finished.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Every entry records requirement code 2 and the field's value type code, matching the
    // schemes, which write a field only when it is set; the orientation entry also records
    // DeviceOrientation.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BUNDLE, new FieldMetaData("bundle", (byte)2, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.IDFA, new FieldMetaData("idfa", (byte)2, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.LIMIT_AD_TRACKING, new FieldMetaData("limitAdTracking", (byte)2, 
        new FieldValueMetaData((byte)2)));
    tmpMap.put(_Fields.DEVICE_MAKE, new FieldMetaData("deviceMake", (byte)2, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.DEVICE_MODEL, new FieldMetaData("deviceModel", (byte)2, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.OS, new FieldMetaData("os", (byte)2, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.OS_VERSION, new FieldMetaData("osVersion", (byte)2, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.DEVICE_ORIENTATION, new FieldMetaData("deviceOrientation", (byte)2, 
        new EnumMetaData((byte)16, DeviceOrientation.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under Context.class so Thrift's metadata lookups can find this struct's
    // fields.
    FieldMetaData.addStructMetaDataMap(Context.class, metaDataMap);
  }

  /** Returns true if field bundle is set (has been assigned a value) and false otherwise */
  public boolean isSetBundle() {
    return this.bundle != null;
  }

  /** Returns true if field idfa is set (has been assigned a value) and false otherwise */
  public boolean isSetIdfa() {
    return this.idfa != null;
  }

  /** Returns true if field limitAdTracking is set (has been assigned a value) and false otherwise */
  public boolean isSetLimitAdTracking() {
    // Tests bit 0 of the byte: a bitfield of 1 reads as set and 0 as unset.
    return EncodingUtils.testBit(__isset_bitfield, __LIMITADTRACKING_ISSET_ID);
  }

  public void setLimitAdTrackingIsSet(boolean value) {
    // Sets or clears bit 0 without touching the other bits; both read paths call this with true
    // right after reading the boolean.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LIMITADTRACKING_ISSET_ID, value);
  }

  /** Returns true if field deviceMake is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceMake() {
    return this.deviceMake != null;
  }

  /** Returns true if field deviceModel is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceModel() {
    return this.deviceModel != null;
  }

  /** Returns true if field os is set (has been assigned a value) and false otherwise */
  public boolean isSetOs() {
    return this.os != null;
  }

  /** Returns true if field osVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetOsVersion() {
    return this.osVersion != null;
  }

  /** Returns true if field deviceOrientation is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceOrientation() {
    return this.deviceOrientation != null;
  }

  /**
   * Any argument that is not a Context, null included, is unequal; a Context argument is compared
   * field by field in deepEquals.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Context)
      return this.deepEquals((Context)that);
    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first mismatch. A field set on only one
   * side differs, a field unset on both sides matches, and set values compare with equals. For
   * example, two structs with bundle unset and the same os are equal, while limitAdTracking false
   * with its bit clear differs from false with the bit set.
   */
  public boolean deepEquals(Context that) {
    if (that == null)
      return false;
    // The same reference returns true without checking any field.
    if (this == that)
      return true;

    boolean this_present_bundle = true && this.isSetBundle();
    boolean that_present_bundle = true && that.isSetBundle();
    if (this_present_bundle || that_present_bundle) {
      if (!(this_present_bundle && that_present_bundle))
        return false;
      if (!this.bundle.equals(that.bundle))
        return false;
    }

    boolean this_present_idfa = true && this.isSetIdfa();
    boolean that_present_idfa = true && that.isSetIdfa();
    if (this_present_idfa || that_present_idfa) {
      if (!(this_present_idfa && that_present_idfa))
        return false;
      if (!this.idfa.equals(that.idfa))
        return false;
    }

    boolean this_present_limitAdTracking = true && this.isSetLimitAdTracking();
    boolean that_present_limitAdTracking = true && that.isSetLimitAdTracking();
    if (this_present_limitAdTracking || that_present_limitAdTracking) {
      if (!(this_present_limitAdTracking && that_present_limitAdTracking))
        return false;
      if (this.limitAdTracking != that.limitAdTracking)
        return false;
    }

    boolean this_present_deviceMake = true && this.isSetDeviceMake();
    boolean that_present_deviceMake = true && that.isSetDeviceMake();
    if (this_present_deviceMake || that_present_deviceMake) {
      if (!(this_present_deviceMake && that_present_deviceMake))
        return false;
      if (!this.deviceMake.equals(that.deviceMake))
        return false;
    }

    boolean this_present_deviceModel = true && this.isSetDeviceModel();
    boolean that_present_deviceModel = true && that.isSetDeviceModel();
    if (this_present_deviceModel || that_present_deviceModel) {
      if (!(this_present_deviceModel && that_present_deviceModel))
        return false;
      if (!this.deviceModel.equals(that.deviceModel))
        return false;
    }

    boolean this_present_os = true && this.isSetOs();
    boolean that_present_os = true && that.isSetOs();
    if (this_present_os || that_present_os) {
      if (!(this_present_os && that_present_os))
        return false;
      if (!this.os.equals(that.os))
        return false;
    }

    boolean this_present_osVersion = true && this.isSetOsVersion();
    boolean that_present_osVersion = true && that.isSetOsVersion();
    if (this_present_osVersion || that_present_osVersion) {
      if (!(this_present_osVersion && that_present_osVersion))
        return false;
      if (!this.osVersion.equals(that.osVersion))
        return false;
    }

    boolean this_present_deviceOrientation = true && this.isSetDeviceOrientation();
    boolean that_present_deviceOrientation = true && that.isSetDeviceOrientation();
    if (this_present_deviceOrientation || that_present_deviceOrientation) {
      if (!(this_present_deviceOrientation && that_present_deviceOrientation))
        return false;
      // Enum constants are singletons, so this equals call matches by identity.
      if (!this.deviceOrientation.equals(that.deviceOrientation))
        return false;
    }

    return true;
  }

  /**
   * Folds each field into a running int with multiplier 8191. It first adds a presence marker,
   * 131071 if the field is set and 524287 if not, and then adds the value's hash only for set
   * fields, so presence alone changes the result. Int overflow wraps, which Java defines.
   */
  @Override
  public int hashCode() {
    int hashCode = 1;

    hashCode = hashCode * 8191 + ((isSetBundle()) ? 131071 : 524287);
    if (isSetBundle())
      hashCode = hashCode * 8191 + bundle.hashCode();

    hashCode = hashCode * 8191 + ((isSetIdfa()) ? 131071 : 524287);
    if (isSetIdfa())
      hashCode = hashCode * 8191 + idfa.hashCode();

    hashCode = hashCode * 8191 + ((isSetLimitAdTracking()) ? 131071 : 524287);
    if (isSetLimitAdTracking())
      hashCode = hashCode * 8191 + ((limitAdTracking) ? 131071 : 524287);

    hashCode = hashCode * 8191 + ((isSetDeviceMake()) ? 131071 : 524287);
    if (isSetDeviceMake())
      hashCode = hashCode * 8191 + deviceMake.hashCode();

    hashCode = hashCode * 8191 + ((isSetDeviceModel()) ? 131071 : 524287);
    if (isSetDeviceModel())
      hashCode = hashCode * 8191 + deviceModel.hashCode();

    hashCode = hashCode * 8191 + ((isSetOs()) ? 131071 : 524287);
    if (isSetOs())
      hashCode = hashCode * 8191 + os.hashCode();

    hashCode = hashCode * 8191 + ((isSetOsVersion()) ? 131071 : 524287);
    if (isSetOsVersion())
      hashCode = hashCode * 8191 + osVersion.hashCode();

    hashCode = hashCode * 8191 + ((isSetDeviceOrientation()) ? 131071 : 524287);
    if (isSetDeviceOrientation())
      hashCode = hashCode * 8191 + deviceOrientation.value;

    return hashCode;
  }

  /**
   * Orders two structs field by field in id order. For each field the presence flags compare
   * first; since Boolean false sorts before true, a struct missing a field sorts before one that
   * has it. Values are compared through TBaseHelper.compareTo only when both sides have the field,
   * and the first non-zero result is returned. A non-Context argument fails at the cast with
   * ClassCastException.
   */
  @Override
  public int compareTo(Object o) {
    Context other = (Context) o;
    if (!Context.class.equals(other.getClass())) {
      return Context.class.getName().compareTo(Context.class.getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetBundle()).compareTo(other.isSetBundle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBundle()) {
      lastComparison = TBaseHelper.compareTo(this.bundle, other.bundle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIdfa()).compareTo(other.isSetIdfa());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIdfa()) {
      lastComparison = TBaseHelper.compareTo(this.idfa, other.idfa);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLimitAdTracking()).compareTo(other.isSetLimitAdTracking());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLimitAdTracking()) {
      // Boolean values order false before true.
      lastComparison = TBaseHelper.compareTo(this.limitAdTracking, other.limitAdTracking);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceMake()).compareTo(other.isSetDeviceMake());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceMake()) {
      lastComparison = TBaseHelper.compareTo(this.deviceMake, other.deviceMake);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceModel()).compareTo(other.isSetDeviceModel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceModel()) {
      lastComparison = TBaseHelper.compareTo(this.deviceModel, other.deviceModel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOs()).compareTo(other.isSetOs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOs()) {
      lastComparison = TBaseHelper.compareTo(this.os, other.os);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOsVersion()).compareTo(other.isSetOsVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOsVersion()) {
      lastComparison = TBaseHelper.compareTo(this.osVersion, other.osVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceOrientation()).compareTo(other.isSetDeviceOrientation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceOrientation()) {
      // Enum constants compare by declaration order, so PORTRAIT sorts before LANDSCAPE.
      lastComparison = TBaseHelper.compareTo(this.deviceOrientation, other.deviceOrientation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /** Picks the standard or the tuple scheme to match the protocol. */
  public static <S extends IScheme> S scheme(TProtocol proto) {
    // A protocol reporting StandardScheme.class gets the standard scheme; any other scheme class,
    // such as a tuple protocol's, gets the tuple scheme.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  /** Reads this struct from the protocol. */
  @Override
  public void read(TProtocol iprot) throws TException {
    // Fields absent from the input are not cleared, so reading into a reused object keeps their
    // earlier values.
    scheme(iprot).read(iprot, this);
  }

  /** Writes this struct to the protocol. */
  @Override
  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  /**
   * Lists only the set fields as name:value in id order, separated by ", ". For example, the
   * output is Context(bundle:x, os:y) when only those two are set, and Context() when none are.
   * limitAdTracking prints true or false, and deviceOrientation prints the constant's name.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Context(");
    // first suppresses the separator before the first printed field.
    boolean first = true;

    if (isSetBundle()) {
      sb.append("bundle:");
      if (this.bundle == null) {
        sb.append("null");
      } else {
        sb.append(this.bundle);
      }
      first = false;
    }
    if (isSetIdfa()) {
      if (!first) sb.append(", ");
      sb.append("idfa:");
      if (this.idfa == null) {
        sb.append("null");
      } else {
        sb.append(this.idfa);
      }
      first = false;
    }
    if (isSetLimitAdTracking()) {
      if (!first) sb.append(", ");
      sb.append("limitAdTracking:");
      sb.append(this.limitAdTracking);
      first = false;
    }
    if (isSetDeviceMake()) {
      if (!first) sb.append(", ");
      sb.append("deviceMake:");
      if (this.deviceMake == null) {
        sb.append("null");
      } else {
        sb.append(this.deviceMake);
      }
      first = false;
    }
    if (isSetDeviceModel()) {
      if (!first) sb.append(", ");
      sb.append("deviceModel:");
      if (this.deviceModel == null) {
        sb.append("null");
      } else {
        sb.append(this.deviceModel);
      }
      first = false;
    }
    if (isSetOs()) {
      if (!first) sb.append(", ");
      sb.append("os:");
      if (this.os == null) {
        sb.append("null");
      } else {
        sb.append(this.os);
      }
      first = false;
    }
    if (isSetOsVersion()) {
      if (!first) sb.append(", ");
      sb.append("osVersion:");
      if (this.osVersion == null) {
        sb.append("null");
      } else {
        sb.append(this.osVersion);
      }
      first = false;
    }
    if (isSetDeviceOrientation()) {
      if (!first) sb.append(", ");
      sb.append("deviceOrientation:");
      if (this.deviceOrientation == null) {
        sb.append("null");
      } else {
        sb.append(this.deviceOrientation);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the struct with the compact protocol over the object stream. That
   * protocol reports the standard scheme, so fields go out tagged by id. TException is rethrown as
   * IOException to fit the signature serialization expects.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirrors writeObject, so the stream must hold bytes that writeObject produced.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Serialization skips the constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static class ContextStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new ContextStandardScheme();
    }
  }

  /**
   * Reads and writes fields tagged by Thrift id, so input may list fields in any order and may
   * contain ids this struct does not know.
   */
  public static class ContextStandardScheme extends StandardScheme {

    // Field type codes: 0 stop, 2 bool, 8 i32, 11 string.
    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      Context struct = (Context) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each iteration reads one field header, and a stop header ends the loop.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        // Dispatches on the Thrift id rather than the name; id 4 and any other unknown id fall to
        // default and are skipped.
        switch (schemeField.id) {
          case 1: // BUNDLE
            if (schemeField.type == 11) {
              struct.bundle = iprot.readString();
            } else { 
              // A known id arriving with the wrong type is skipped, and the field keeps whatever
              // value it had before.
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 2: // IDFA
            if (schemeField.type == 11) {
              struct.idfa = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 3: // LIMIT_AD_TRACKING
            if (schemeField.type == 2) {
              struct.limitAdTracking = iprot.readBool();
              // The bit has to be set by hand because the primitive field cannot show presence by
              // itself.
              struct.setLimitAdTrackingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 5: // DEVICE_MAKE
            if (schemeField.type == 11) {
              struct.deviceMake = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 6: // DEVICE_MODEL
            if (schemeField.type == 11) {
              struct.deviceModel = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 7: // OS
            if (schemeField.type == 11) {
              struct.os = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 8: // OS_VERSION
            if (schemeField.type == 11) {
              struct.osVersion = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          case 9: // DEVICE_ORIENTATION
            if (schemeField.type == 8) {
              // findByValue maps only 0 and 1; a value such as 2 yields null and leaves the field
              // unset.
              struct.deviceOrientation = DeviceOrientation.findByValue(iprot.readI32());
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          default:
            // Skipping with depth limit Integer.MAX_VALUE consumes an unknown field's whole value,
            // including nested containers or structs.
            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /**
     * Writes the set fields in id order, each with its descriptor, then a stop field so the
     * reader's loop ends.
     */
    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      Context struct = (Context) base;

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.bundle != null) {
        if (struct.isSetBundle()) {
          oprot.writeFieldBegin(BUNDLE_FIELD_DESC);
          oprot.writeString(struct.bundle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.idfa != null) {
        if (struct.isSetIdfa()) {
          oprot.writeFieldBegin(IDFA_FIELD_DESC);
          oprot.writeString(struct.idfa);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetLimitAdTracking()) {
        oprot.writeFieldBegin(LIMIT_AD_TRACKING_FIELD_DESC);
        oprot.writeBool(struct.limitAdTracking);
        oprot.writeFieldEnd();
      }
      if (struct.deviceMake != null) {
        if (struct.isSetDeviceMake()) {
          oprot.writeFieldBegin(DEVICE_MAKE_FIELD_DESC);
          oprot.writeString(struct.deviceMake);
          oprot.writeFieldEnd();
        }
      }
      if (struct.deviceModel != null) {
        if (struct.isSetDeviceModel()) {
          oprot.writeFieldBegin(DEVICE_MODEL_FIELD_DESC);
          oprot.writeString(struct.deviceModel);
          oprot.writeFieldEnd();
        }
      }
      if (struct.os != null) {
        if (struct.isSetOs()) {
          oprot.writeFieldBegin(OS_FIELD_DESC);
          oprot.writeString(struct.os);
          oprot.writeFieldEnd();
        }
      }
      if (struct.osVersion != null) {
        if (struct.isSetOsVersion()) {
          oprot.writeFieldBegin(OS_VERSION_FIELD_DESC);
          oprot.writeString(struct.osVersion);
          oprot.writeFieldEnd();
        }
      }
      if (struct.deviceOrientation != null) {
        if (struct.isSetDeviceOrientation()) {
          oprot.writeFieldBegin(DEVICE_ORIENTATION_FIELD_DESC);
          // Writes the enum's integer value, which read maps back through findByValue.
          oprot.writeI32(struct.deviceOrientation.value);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static class ContextTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new ContextTupleScheme();
    }
  }

  /**
   * Writes no field headers: an 8-bit presence mask comes first, then the values of the set fields
   * in a fixed order. Reader and writer must therefore agree on the bit positions and the order.
   */
  public static class ContextTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      Context struct = (Context) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit positions follow declaration order, 0 for bundle through 7 for deviceOrientation, not
      // the Thrift ids. For example, with only bundle and os set, bits 0 and 5 are on and the body
      // is the bundle string followed by the os string.
      BitSet optionals = new BitSet();
      if (struct.isSetBundle()) {
        optionals.set(0);
      }
      if (struct.isSetIdfa()) {
        optionals.set(1);
      }
      if (struct.isSetLimitAdTracking()) {
        optionals.set(2);
      }
      if (struct.isSetDeviceMake()) {
        optionals.set(3);
      }
      if (struct.isSetDeviceModel()) {
        optionals.set(4);
      }
      if (struct.isSetOs()) {
        optionals.set(5);
      }
      if (struct.isSetOsVersion()) {
        optionals.set(6);
      }
      if (struct.isSetDeviceOrientation()) {
        optionals.set(7);
      }
      // The 8 is the number of mask bits and must match readBitSet(8) in read.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same bit order, each written only if its bit was set above.
      if (struct.isSetBundle()) {
        oprot.writeString(struct.bundle);
      }
      if (struct.isSetIdfa()) {
        oprot.writeString(struct.idfa);
      }
      if (struct.isSetLimitAdTracking()) {
        oprot.writeBool(struct.limitAdTracking);
      }
      if (struct.isSetDeviceMake()) {
        oprot.writeString(struct.deviceMake);
      }
      if (struct.isSetDeviceModel()) {
        oprot.writeString(struct.deviceModel);
      }
      if (struct.isSetOs()) {
        oprot.writeString(struct.os);
      }
      if (struct.isSetOsVersion()) {
        oprot.writeString(struct.osVersion);
      }
      if (struct.isSetDeviceOrientation()) {
        oprot.writeI32(struct.deviceOrientation.value);
      }
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      Context struct = (Context) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Each set bit means one value follows, read in bit order; fields whose bits are off keep
      // their previous values.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.bundle = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.idfa = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.limitAdTracking = iprot.readBool();
        struct.setLimitAdTrackingIsSet(true);
      }
      if (incoming.get(3)) {
        struct.deviceMake = iprot.readString();
      }
      if (incoming.get(4)) {
        struct.deviceModel = iprot.readString();
      }
      if (incoming.get(5)) {
        struct.os = iprot.readString();
      }
      if (incoming.get(6)) {
        struct.osVersion = iprot.readString();
      }
      if (incoming.get(7)) {
        // An unmapped integer gives null, so the field reads as unset even though its bit was on.
        struct.deviceOrientation = DeviceOrientation.findByValue(iprot.readI32());
      }
    }
  }

}
