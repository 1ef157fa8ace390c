/*
 * Wraps one list of WaterfallEntryData records as a Thrift struct, with equality, hashing,
 * ordering, printing and serialization. read and write hand off to a scheme chosen from the
 * protocol. The standard scheme writes a tagged list field, a list header and a stop marker. The
 * tuple scheme writes a one-bit presence mask, a count and the elements. Each element is
 * serialized by calling its own read or write with the same protocol, so nested entries follow the
 * same scheme choice. The list counts as set exactly when it is non-null.
 */
package com.facebook.biddingkit.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.scheme.TupleScheme;

public class WaterfallData extends StructBase implements TBase, Serializable, Cloneable, Comparable {
  public static final TStruct STRUCT_DESC = new TStruct("WaterfallData");

  /**
   * Field id 1 carries Thrift wire type 15 (list). The standard reader checks both before
   * decoding.
   */
  public static final TField WATERFALL_ENTRIES_FIELD_DESC = new TField("waterfallEntries", (byte)15, (short)1);

  public static final SchemeFactory STANDARD_SCHEME_FACTORY = new WaterfallDataStandardSchemeFactory();
  public static final SchemeFactory TUPLE_SCHEME_FACTORY = new WaterfallDataTupleSchemeFactory();

  /**
   * Null means absent. An empty list counts as present and is written with a zero count, so null
   * and empty stay different after a round trip.
   */
  public List<WaterfallEntryData> waterfallEntries;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    WATERFALL_ENTRIES((short)1, "waterfallEntries");

    /**
     * Built from every constant at class load, so it holds the single entry for
     * "waterfallEntries".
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement kind 3 (default) and a list whose elements are struct type 12, described by
    // WaterfallEntryData's class.
    tmpMap.put(_Fields.WATERFALL_ENTRIES, new FieldMetaData("waterfallEntries", (byte)3,
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, WaterfallEntryData.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(WaterfallData.class, metaDataMap);
  }

  // Picks the standard or the tuple scheme depending on the protocol.
  public static <S extends IScheme> S getScheme(TProtocol proto) {
    // A new scheme object is built on every call. A TTupleProtocol reports TupleScheme and so
    // receives the tuple format.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  /** Returns true if field waterfallEntries is set (has been assigned a value) and false otherwise */
  public boolean isSetWaterfallEntries() {
    return this.waterfallEntries != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof WaterfallData)
      return this.equals((WaterfallData)that);
    return false;
  }

  public boolean equals(WaterfallData that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // Two null lists are equal. Otherwise List.equals compares the entries pairwise in order using
    // WaterfallEntryData.equals, so order matters.
    boolean this_present_waterfallEntries = true && this.isSetWaterfallEntries();
    boolean that_present_waterfallEntries = true && that.isSetWaterfallEntries();
    if (this_present_waterfallEntries || that_present_waterfallEntries) {
      if (!(this_present_waterfallEntries && that_present_waterfallEntries))
        return false;
      if (!this.waterfallEntries.equals(that.waterfallEntries))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // The presence marker keeps a null list distinct from any list. With a null list the result is
    // 1*8191+524287 = 532478.
    hashCode = hashCode * 8191 + ((isSetWaterfallEntries()) ? 131071 : 524287);
    if (isSetWaterfallEntries())
      hashCode = hashCode * 8191 + waterfallEntries.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for a non-WaterfallData argument. A null list sorts
    // before a present one, and two present lists are ordered by TBaseHelper.compareTo.
    WaterfallData other = (WaterfallData) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetWaterfallEntries()).compareTo(other.isSetWaterfallEntries());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaterfallEntries()) {
      lastComparison = TBaseHelper.compareTo(this.waterfallEntries, other.waterfallEntries);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Fills this instance in place. If the input lacks field 1, the list already held is kept.
    getScheme(iprot).read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    getScheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // The list is printed with its own toString, so each entry shows through
    // WaterfallEntryData.toString. An absent list prints as WaterfallData(waterfallEntries:null).
    StringBuilder sb = new StringBuilder("WaterfallData(");
    sb.append("waterfallEntries:");
    if (this.waterfallEntries == null) {
      sb.append("null");
    } else {
      sb.append(this.waterfallEntries);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol reports the standard scheme, so Java serialization uses the tagged
      // format. Any TException is rethrown wrapped in an IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // No isset bits exist in this struct, so nothing is reset before reading.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static class WaterfallDataStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new WaterfallDataStandardScheme();
    }
  }

  public static class WaterfallDataStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      WaterfallData struct = (WaterfallData) base;
      TField schemeField;
      iprot.readStructBegin();
      // Reads tagged fields until the stop field (type 0). Field 1 is decoded only when it carries
      // list type 15. Any other field, or field 1 with another type, is skipped.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // WATERFALL_ENTRIES
            if (schemeField.type == 15) {
              TList list = iprot.readListBegin();
              // Pre-sized from the list header's count. Each element is a fresh WaterfallEntryData
              // that reads itself from the same protocol. If one fails, the exception propagates
              // and struct.waterfallEntries keeps the entries added so far.
              struct.waterfallEntries = new ArrayList<WaterfallEntryData>(list.size);
              WaterfallEntryData element;
              for (int i = 0; i < list.size; ++i)
              {
                element = new WaterfallEntryData();
                element.read(iprot);
                struct.waterfallEntries.add(element);
              }
              iprot.readListEnd();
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
      if (struct == null) {
        throw null;
      }
    }

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      WaterfallData struct = (WaterfallData) base;
      if (struct == null) {
        throw null;
      }
      oprot.writeStructBegin(STRUCT_DESC);
      // A null list omits field 1 entirely. Otherwise a list header with element type 12 and the
      // count is written, then each entry writes its own fields.
      if (struct.waterfallEntries != null) {
        oprot.writeFieldBegin(WATERFALL_ENTRIES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList((byte)12, struct.waterfallEntries.size()));
          for (WaterfallEntryData entry : struct.waterfallEntries)
          {
            entry.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static class WaterfallDataTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new WaterfallDataTupleScheme();
    }
  }

  public static class WaterfallDataTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      WaterfallData struct = (WaterfallData) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 says whether a list follows. When it does, the count comes first, then each entry in
      // list order.
      BitSet optionals = new BitSet();
      if (struct.isSetWaterfallEntries()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetWaterfallEntries()) {
        oprot.writeI32(struct.waterfallEntries.size());
        for (WaterfallEntryData entry : struct.waterfallEntries)
        {
          entry.write(oprot);
        }
      }
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      WaterfallData struct = (WaterfallData) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Exactly one bit is read to mirror the writer. When bit 0 is clear, the list field keeps
      // its prior value.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          // The count comes straight from the input and sizes the ArrayList before any element is
          // read.
          int size = iprot.readI32();
          struct.waterfallEntries = new ArrayList<WaterfallEntryData>(size);
          WaterfallEntryData element;
          for (int i = 0; i < size; ++i)
          {
            element = new WaterfallEntryData();
            element.read(iprot);
            struct.waterfallEntries.add(element);
          }
        }
      }
    }
  }

}
