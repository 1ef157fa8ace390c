package com.facebook.biddingkit.gen;

import g.a.a.a.m.b.k_2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import bidding.switchmap.BiddingApiSwitchMap;

import m.a.a.g.f_2;
import m.a.a.g.g_2;
import m.a.a.g.i_2;
import m.a.a.g.j_2;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;

/**
 * Result struct for createAuction; success is a primitive int, so whether it was set lives in a
 * separate bit.
 */
public class BiddingApi$createAuction_result implements TBase, Serializable, Cloneable, Comparable {
  public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
  public int success;
  public static final i_2 STRUCT_DESC = new i_2("createAuction_result");
  /**
   * Type 8 is a 32-bit integer, and id 0 marks the return value.
   */
  public static final m.a.a.g.b SUCCESS_FIELD_DESC = new m.a.a.g.b("success", (byte) 8, (short) 0);
  public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new CreateAuctionResultStandardSchemeFactory(null);
  public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new CreateAuctionResultTupleSchemeFactory(null);
  // bit 0 records whether success has been set
  public byte __isset_bitfield = (byte) 0;

  public enum _Fields {
    SUCCESS((short) 0, "success");

    public static final Map<String, _Fields> BY_NAME = new HashMap();

    public final String fieldName;

    static {
      Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
      while (iterator.hasNext()) {
        _Fields field = (_Fields) iterator.next();
        BY_NAME.put(field.fieldName, field);
      }
    }

    private _Fields(short thriftFieldId, String fieldName) {
      this.fieldName = fieldName;
    }
  }

  public static class CreateAuctionResultStandardScheme extends m.a.a.h.c_2 {

    public CreateAuctionResultStandardScheme(BiddingApiSwitchMap sm) {
    }

    public void b(f_2 iprot, TBase base) throws TException {
      BiddingApi$createAuction_result struct = (BiddingApi$createAuction_result) base;
      iprot.t();
      while (true) {
        m.a.a.g.b schemeField = iprot.f();
        if (schemeField.b == (byte) 0) {
          break;
        }
        switch (schemeField.c) {
          case 0:
            // A success field with the wrong type is skipped and leaves the set bit clear.
            if (schemeField.b != (byte) 8) {
              g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
              break;
            } else {
              struct.success = iprot.i();
              // Marks bit 0 so isSetSuccess reports true; the int alone cannot tell 0 from unset.
              struct.__isset_bitfield = k_2.a(struct.__isset_bitfield, 0, true);
              break;
            }
          default:
            g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
            break;
        }
        iprot.g();
      }
      iprot.u();
    }

    public void a(f_2 oprot, TBase base) throws TException {
      BiddingApi$createAuction_result struct = (BiddingApi$createAuction_result) base;

      oprot.a(STRUCT_DESC);
      // An unset success is omitted, so a reader keeps its own default and a clear bit.
      if (struct.isSetSuccess()) {
        oprot.a(SUCCESS_FIELD_DESC);
        oprot.a(struct.success);
        oprot.v();
      }
      oprot.w();
      oprot.A();
    }
  }

  public static class CreateAuctionResultStandardSchemeFactory implements m.a.a.h.b {
    public CreateAuctionResultStandardSchemeFactory(BiddingApiSwitchMap sm) {
    }

    public m.a.a.h.a a() {
      return new CreateAuctionResultStandardScheme(null);
    }
  }

  public static class CreateAuctionResultTupleScheme extends m.a.a.h.d_2 {

    public CreateAuctionResultTupleScheme(BiddingApiSwitchMap sm) {
    }

    public void b(f_2 prot, TBase base) throws TException {
      BiddingApi$createAuction_result struct = (BiddingApi$createAuction_result) base;
      // Reads one presence bit, matching the single bit written by the tuple writer below.
      BitSet incoming = ((j_2) prot).e(1);
      if (incoming.get(0)) {
        struct.success = prot.i();
        struct.__isset_bitfield = k_2.a(struct.__isset_bitfield, 0, true);
      }
    }

    public void a(f_2 prot, TBase base) throws TException {
      BiddingApi$createAuction_result struct = (BiddingApi$createAuction_result) base;
      j_2 oprot = (j_2) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetSuccess()) {
        optionals.set(0);
      }
      oprot.a(optionals, 1);
      if (struct.isSetSuccess()) {
        oprot.a(struct.success);
      }
    }
  }

  public static class CreateAuctionResultTupleSchemeFactory implements m.a.a.h.b {
    public CreateAuctionResultTupleSchemeFactory(BiddingApiSwitchMap sm) {
    }

    public m.a.a.h.a a() {
      return new CreateAuctionResultTupleScheme(null);
    }
  }

  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 8)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BiddingApi$createAuction_result.class, META_DATA_MAP);
  }

  public boolean isSetSuccess() {
    // True only once bit 0 has been set by a read or by code that sets the flag.
    return k_2.a(this.__isset_bitfield, 0);
  }

  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof BiddingApi$createAuction_result) {
      BiddingApi$createAuction_result other = (BiddingApi$createAuction_result) that;
      // Compares only the int value and ignores the set bit, so an unset 0 equals a set 0.
      if (this == other || this.success == other.success) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // Depends on success alone; example: success 5 gives 8191 + 5 = 8196.
    return (8191 * 1) + this.success;
  }

  public int compareTo(Object o) {
    BiddingApi$createAuction_result other = (BiddingApi$createAuction_result) o;
    if (BiddingApi$createAuction_result.class.equals(other.getClass())) {
      int lastComparison = 0;
      // Unset sorts before set, and values are compared only when both are set.
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess()) {
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }
    return BiddingApi$createAuction_result.class.getName().compareTo(BiddingApi$createAuction_result.class.getName());
  }

  public void read(f_2 iprot) throws TException {
    getScheme(iprot).b(iprot, this);
  }

  public void write(f_2 oprot) throws TException {
    getScheme(oprot).a(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("createAuction_result(");
    sb.append("success:");
    sb.append(this.success);
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new m.a.a.g.a(new m.a.a.j.a(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Deserialization skips field initialisers, so the set bits are cleared here before reading.
      this.__isset_bitfield = (byte) 0;
      read(new m.a.a.g.a(new m.a.a.j.a(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static <S extends m.a.a.h.a> S getScheme(f_2 proto) {
    // Standard scheme for the standard protocol class; any other protocol gets the tuple scheme.
    return (m.a.a.h.c_2.class.equals(proto.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
  }
}
