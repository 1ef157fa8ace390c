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

import m.a.a.g.f_2;
import m.a.a.g.g_2;
import m.a.a.g.i_2;
import m.a.a.g.j_2;
import m.a.a.h.a;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;

/**
 * Thrift struct that holds a single required list of WaterfallEntryData. The list counts as set
 * when it is non-null.
 */
public class WaterfallData implements TBase, Serializable, Cloneable, Comparable {
  public static final i_2 STRUCT_DESC = new i_2("WaterfallData");

  /**
   * Type 15 is the Thrift list code.
   */
  public static final m.a.a.g.b WATERFALL_ENTRIES_FIELD_DESC = new m.a.a.g.b("waterfallEntries", (byte)15, (short)1);

  public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new WaterfallDataStandardSchemeFactory();
  public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new WaterfallDataTupleSchemeFactory();

  public List<WaterfallEntryData> waterfallEntries;

  /** The set of fields this struct contains. */
  public enum _Fields {
    WATERFALL_ENTRIES((short)1, "waterfallEntries");

    public static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field._fieldName, field);
      }
    }

    public final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _fieldName = fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 3 marks the field required. Elements are structs (type 12), each of which
    // encodes itself.
    tmpMap.put(_Fields.WATERFALL_ENTRIES, new FieldMetaData("waterfallEntries", (byte)3,
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, WaterfallEntryData.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(WaterfallData.class, metaDataMap);
  }

  // Picks the standard or the tuple scheme depending on the protocol.
  public static <S extends a> S getScheme(f_2 proto) {
    return (m.a.a.h.c_2.class.equals(proto.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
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

    boolean this_present_waterfallEntries = true && this.isSetWaterfallEntries();
    boolean that_present_waterfallEntries = true && that.isSetWaterfallEntries();
    if (this_present_waterfallEntries || that_present_waterfallEntries) {
      if (!(this_present_waterfallEntries && that_present_waterfallEntries))
        return false;
      // List equality is element-by-element in order, so the same entries in a different order are
      // not equal.
      if (!this.waterfallEntries.equals(that.waterfallEntries))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // The set and unset markers differ, so a null list and an empty list hash differently.
    hashCode = hashCode * 8191 + ((isSetWaterfallEntries()) ? 131071 : 524287);
    if (isSetWaterfallEntries())
      hashCode = hashCode * 8191 + waterfallEntries.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException for objects of another type. Lists are compared through
    // TBaseHelper, which orders them by their elements.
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
  public void read(f_2 iprot) throws TException {
    getScheme(iprot).b(iprot, this);
  }

  @Override
  public void write(f_2 oprot) throws TException {
    getScheme(oprot).a(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("WaterfallData(");
    sb.append("waterfallEntries:");
    // A null list prints as "null", while an empty list prints as "[]".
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
      write(new m.a.a.g.a(new m.a.a.j.a(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // There is no isset bitfield here, so no reset is needed before reading.
      read(new m.a.a.g.a(new m.a.a.j.a(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static class WaterfallDataStandardSchemeFactory implements m.a.a.h.b {
    @Override
    public a a() {
      return new WaterfallDataStandardScheme();
    }
  }

  public static class WaterfallDataStandardScheme extends m.a.a.h.c_2 {

    @Override
    public void b(f_2 iprot, TBase base) throws TException {
      WaterfallData struct = (WaterfallData) base;
      m.a.a.g.b schemeField;
      iprot.t();
      while (true)
      {
        schemeField = iprot.f();
        if (schemeField.b == 0) { 
          break;
        }
        switch (schemeField.c) {
          case 1: // WATERFALL_ENTRIES
            if (schemeField.b == 15) {
              // The list header gives the element count, and the ArrayList is pre-sized to it.
              // Each element is read as a nested struct through its own scheme.
              m.a.a.g.c_2 list = iprot.k();
              struct.waterfallEntries = new ArrayList<WaterfallEntryData>(list.b);
              WaterfallEntryData element;
              for (int i = 0; i < list.b; ++i)
              {
                element = new WaterfallEntryData();
                element.read(iprot);
                // Entries keep their wire order. Nothing here rejects duplicates or null elements.
                struct.waterfallEntries.add(element);
              }
              iprot.l();
            } else { 
              g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
            }
            break;
          default:
            g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
        }
        // Skipped and unknown fields still finish with the field-end call, keeping the stream
        // aligned.
        iprot.g();
      }
      iprot.u();
      // Missing required fields are not checked, so a struct read without the list keeps it null.
      if (struct == null) {
        throw null;
      }
    }

    @Override
    public void a(f_2 oprot, TBase base) throws TException {
      WaterfallData struct = (WaterfallData) base;
      if (struct == null) {
        throw null;
      }
      oprot.a(STRUCT_DESC);
      // A null list is left out entirely, even though the field is required, and the struct is
      // still written.
      if (struct.waterfallEntries != null) {
        oprot.a(WATERFALL_ENTRIES_FIELD_DESC);
        {
          // The element type is 12 (struct). The size comes from the list, so the list must not
          // change while it is being written.
          oprot.a(new m.a.a.g.c_2((byte)12, struct.waterfallEntries.size()));
          for (WaterfallEntryData entry : struct.waterfallEntries)
          {
            // Each element is written with the outer protocol, so its own scheme choice matches
            // the list's.
            entry.write(oprot);
          }
          oprot.x();
        }
        oprot.v();
      }
      oprot.w();
      oprot.A();
    }

  }

  public static class WaterfallDataTupleSchemeFactory implements m.a.a.h.b {
    @Override
    public a a() {
      return new WaterfallDataTupleScheme();
    }
  }

  public static class WaterfallDataTupleScheme extends m.a.a.h.d_2 {

    @Override
    public void a(f_2 prot, TBase base) throws TException {
      WaterfallData struct = (WaterfallData) base;
      j_2 oprot = (j_2) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetWaterfallEntries()) {
        optionals.set(0);
      }
      // A single-bit bitset records whether the list is present. The reader must ask for the same
      // width of 1.
      oprot.a(optionals, 1);
      if (struct.isSetWaterfallEntries()) {
        // A count followed by the elements, with no element type byte. A null element would throw
        // here.
        oprot.a(struct.waterfallEntries.size());
        for (WaterfallEntryData entry : struct.waterfallEntries)
        {
          entry.write(oprot);
        }
      }
    }

    @Override
    public void b(f_2 prot, TBase base) throws TException {
      WaterfallData struct = (WaterfallData) base;
      j_2 iprot = (j_2) prot;
      BitSet incoming = iprot.e(1);
      if (incoming.get(0)) {
        {
          int size = iprot.i();
          // The size comes from the stream and is used directly as the initial capacity. A
          // negative size makes ArrayList throw IllegalArgumentException.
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
