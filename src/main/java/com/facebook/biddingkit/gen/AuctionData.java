/*
 * Holds a Thrift struct with two optional lists, bidder ids as i32 values and notifier types as
 * enum values, and encodes it in Thrift's standard or tuple format. read and write pick a scheme
 * from the protocol's scheme class, and each scheme reads or writes the public fields directly. A
 * field counts as set only while its list is non-null, and equality, hashing, ordering and both
 * schemes all branch on that. Java serialization reuses the same write and read over a compact
 * protocol wrapped around the object stream.
 */
package com.facebook.biddingkit.gen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TCompactProtocol;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class AuctionData extends StructBase implements TBase, Serializable, Cloneable, Comparable {

  public static final TStruct STRUCT_DESC = new TStruct("AuctionData");

  /**
   * Field id 1 with Thrift type 15 (list); the id must match the case label in the standard
   * scheme's read loop.
   */
  public static final TField BIDDERS_ID_FIELD_DESC = new TField("biddersId", (byte)15, (short)1);

  /**
   * Field id 2, also a list; its elements go on the wire as i32 enum values.
   */
  public static final TField NOTIFIER_TYPES_FIELD_DESC = new TField("notifierTypes", (byte)15, (short)2);

  public static final SchemeFactory STANDARD_SCHEME_FACTORY = new AuctionDataStandardSchemeFactory();

  public static final SchemeFactory TUPLE_SCHEME_FACTORY = new AuctionDataTupleSchemeFactory();

  /**
   * Unset while null; non-null, even when empty, means set, so an empty list is still written.
   */
  public List<Integer> biddersId;

  /**
   * After a read this holds only values that NotifierType.findByValue recognizes; unknown numbers
   * are dropped.
   */
  public List<NotifierType> notifierTypes;

  /**
   * Maps each Thrift field id to its field name; BY_NAME gives the reverse lookup by name.
   */
  public enum _Fields implements TFieldIdEnum {
    BIDDERS_ID((short)1, "biddersId"),
    NOTIFIER_TYPES((short)2, "notifierTypes");

    public static final Map<String, _Fields> BY_NAME = new HashMap<>();

    public final String _fieldName;

    _Fields(short _thriftId, String _fieldName) {
      this._fieldName = _fieldName;
      this._thriftId = _thriftId;
    }

    static {
      // Fills BY_NAME once at class load, so each constant is reachable by its field name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        BY_NAME.put(field._fieldName, field);
      }
    }
    public final short _thriftId;

    public short getThriftFieldId() {
        return _thriftId;
    }

    public String getFieldName() {
        return _fieldName;
    }

  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Describes field 1 as a list of i32 and field 2 as a list of NotifierType enums, matching
    // what the schemes read and write.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BIDDERS_ID, new FieldMetaData("biddersId", (byte)3, new ListMetaData((byte)15, new FieldValueMetaData((byte)8))));
    tmpMap.put(_Fields.NOTIFIER_TYPES, new FieldMetaData("notifierTypes", (byte)3, new ListMetaData((byte)15, new EnumMetaData((byte)16, NotifierType.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so Thrift's FieldMetaData lookup can find it by class.
    FieldMetaData.addStructMetaDataMap(AuctionData.class, metaDataMap);
  }

  /**
   * Two fields match when both are unset, or both are set and their lists are equal element by
   * element in order; a field set on only one side makes the structs unequal.
   */
  public boolean deepEquals(AuctionData other) {
    if (other == null) {
      return false;
    }
    if (this == other) {
      return true;
    }

    boolean this_present_biddersId = isSetBiddersId();
    boolean other_present_biddersId = other.isSetBiddersId();
    if (this_present_biddersId || other_present_biddersId) {
      if (!(this_present_biddersId && other_present_biddersId)) {
        return false;
      }
      if (!this.biddersId.equals(other.biddersId)) {
        return false;
      }
    }

    boolean this_present_notifierTypes = isSetNotifierTypes();
    boolean other_present_notifierTypes = other.isSetNotifierTypes();
    if (this_present_notifierTypes || other_present_notifierTypes) {
      if (!(this_present_notifierTypes && other_present_notifierTypes)) {
        return false;
      }
      if (!this.notifierTypes.equals(other.notifierTypes)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns true if field biddersId is set (has been assigned a value) and false otherwise
   */
  public boolean isSetBiddersId() {
    return this.biddersId != null;
  }

  /**
   * Returns true if field notifierTypes is set (has been assigned a value) and false otherwise
   */
  public boolean isSetNotifierTypes() {
    return this.notifierTypes != null;
  }

  @Override
  public int compareTo(Object o) {
    // The cast comes first, so an argument that is not an AuctionData throws ClassCastException.
    AuctionData other = (AuctionData) o;
    if (!AuctionData.class.equals(other.getClass())) {
      return AuctionData.class.getName().compareTo(AuctionData.class.getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: if this has no biddersId and the other does, the
    // result is -1.
    lastComparison = Boolean.valueOf(isSetBiddersId()).compareTo(other.isSetBiddersId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBiddersId()) {
      // Only reached when both sides are set, since the presence comparison above already returned
      // otherwise.
      lastComparison = TBaseHelper.compareTo(this.biddersId, other.biddersId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNotifierTypes()).compareTo(other.isSetNotifierTypes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotifierTypes()) {
      lastComparison = TBaseHelper.compareTo(this.notifierTypes, other.notifierTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Delegates to deepEquals, so equality follows the set/unset rules there.
    if (that instanceof AuctionData)
      return this.deepEquals((AuctionData)that);
    return false;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence marker (131071 when set, 524287 when unset) and, only when set,
    // its list hash, so structs equal under deepEquals hash alike; with both unset the result
    // wraps to 67084289.
    int hashCode = 1;
    hashCode = hashCode * 8191 + ((isSetBiddersId()) ? 131071 : 524287);
    if (isSetBiddersId()) {
      hashCode = hashCode * 8191 + biddersId.hashCode();
    }
    hashCode = hashCode * 8191 + ((isSetNotifierTypes()) ? 131071 : 524287);
    if (isSetNotifierTypes()) {
      hashCode = hashCode * 8191 + notifierTypes.hashCode();
    }
    return hashCode;
  }


  @Override
  public String toString() {
    // Unset fields print as "null", e.g. AuctionData(biddersId:[1, 2], notifierTypes:null).
    StringBuilder sb = new StringBuilder("AuctionData(");

    sb.append("biddersId:");
    if (this.biddersId == null) {
      sb.append("null");
    } else {
      sb.append(this.biddersId);
    }
    sb.append(", ");
    sb.append("notifierTypes:");
    if (this.notifierTypes == null) {
      sb.append("null");
    } else {
      sb.append(this.notifierTypes);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Writes the struct through Thrift's compact protocol instead of default field serialization; a
   * TException becomes an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Rebuilds the fields by running read over the same compact encoding that writeObject
      // produced.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Picks the standard or the tuple scheme to match the protocol in use.
  public static <S extends IScheme> S scheme(TProtocol proto) {
    // Protocols that report StandardScheme get the standard scheme and any other protocol gets the
    // tuple scheme; the result is cast unchecked to the caller's type.
    return (S) (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  public static class AuctionDataStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new AuctionDataStandardScheme();
    }
  }

  public static class AuctionDataStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      AuctionData struct = (AuctionData) base;
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until the stop marker (type 0); unknown ids or unexpected types are
      // skipped, so later fields still line up.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id)
        {
          case 1: // BIDDERS_ID
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // The size from the wire is used only as the initial capacity.
                struct.biddersId = new ArrayList<Integer>(list.size);
                int elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = iprot.readI32();
                  struct.biddersId.add(elem);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;

          case 2: // NOTIFIER_TYPES
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                struct.notifierTypes = new ArrayList<NotifierType>(list.size);
                NotifierType elem;
                for (int i = 0; i < list.size; ++i)
                {
                  // findByValue returns null for numbers with no matching constant; such elements
                  // are skipped, so the list can be shorter than the size on the wire.
                  elem = NotifierType.findByValue(iprot.readI32());
                  if (elem != null) {
                    struct.notifierTypes.add(elem);
                  }
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      if (struct == null) throw null;
    }

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      AuctionData struct = (AuctionData) base;
      if (struct == null) throw null;
      oprot.writeStructBegin(AuctionData.STRUCT_DESC);
      // Unset fields are left out entirely, and a reader then leaves them null.
      if (struct.biddersId != null) {
        oprot.writeFieldBegin(AuctionData.BIDDERS_ID_FIELD_DESC);
        {
          // Declares i32 elements (type 8), matching readI32 in read.
          oprot.writeListBegin(new TList((byte) 8, struct.biddersId.size()));
          for (int id : struct.biddersId)
          {
            oprot.writeI32(id);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.notifierTypes != null) {
        oprot.writeFieldBegin(AuctionData.NOTIFIER_TYPES_FIELD_DESC);
        {
          // Enum elements go on the wire as their numeric value, declared as i32 so read can map
          // them back with findByValue.
          oprot.writeListBegin(new TList((byte) 8, struct.notifierTypes.size()));
          for (NotifierType type : struct.notifierTypes)
          {
            oprot.writeI32(type.value);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list and breaks the read loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static class AuctionDataTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new AuctionDataTupleScheme();
    }
  }

  public static class AuctionDataTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      AuctionData struct = (AuctionData) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks biddersId and bit 1 marks notifierTypes; a two-bit set is written, then for
      // each set field its size and elements. With biddersId [5, 7] and notifierTypes null this
      // gives bits {0}, then 2, 5, 7.
      BitSet optionals = new BitSet();
      if (struct.isSetBiddersId()) {
        optionals.set(0);
      }
      if (struct.isSetNotifierTypes()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      // No field headers are written, so fields must follow the same order that read expects.
      if (struct.isSetBiddersId()) {
        {
          oprot.writeI32(struct.biddersId.size());
          for (int id : struct.biddersId)
          {
            oprot.writeI32(id);
          }
        }
      }
      if (struct.isSetNotifierTypes()) {
        {
          oprot.writeI32(struct.notifierTypes.size());
          for (NotifierType type : struct.notifierTypes)
          {
            oprot.writeI32(type.value);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      AuctionData struct = (AuctionData) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The bits decide which lists follow, and they are read in the order write emitted them.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          // The size is taken from the stream and used as the loop count and initial capacity.
          int size = iprot.readI32();
          struct.biddersId = new ArrayList<Integer>(size);
          int elem;
          for (int i = 0; i < size; ++i)
          {
            elem = iprot.readI32();
            struct.biddersId.add(elem);
          }
        }
      }
      if (incoming.get(1)) {
        {
          int size = iprot.readI32();
          struct.notifierTypes = new ArrayList<NotifierType>(size);
          NotifierType elem;
          for (int i = 0; i < size; ++i)
          {
            // As in the standard scheme, unknown enum numbers are dropped rather than stored as
            // null.
            elem = NotifierType.findByValue(iprot.readI32());
            if (elem != null) {
              struct.notifierTypes.add(elem);
            }
          }
        }
      }
    }

  }
}
