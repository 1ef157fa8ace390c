package com.facebook.biddingkit.gen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import m.a.a.g.f_2;
import m.a.a.g.g_2;
import m.a.a.g.i_2;
import m.a.a.g.j_2;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;

/**
 * Result struct for destroyAuction with no fields; every instance carries the same empty value, so
 * all instances are interchangeable.
 */
public class BiddingApi$destroyAuction_result implements TBase, Serializable, Cloneable, Comparable {
  public static final i_2 STRUCT_DESC = new i_2("destroyAuction_result");

  public static final m.a.a.h.b STANDARD_SCHEME_FACTORY = new BiddingApi$destroyAuction_resultStandardSchemeFactory();
  public static final m.a.a.h.b TUPLE_SCHEME_FACTORY = new BiddingApi$destroyAuction_resultTupleSchemeFactory();

  public enum _Fields {
    ;

    public static final Map<String, BiddingApi$destroyAuction_result._Fields> byName = new HashMap<>();

    static {
      // The struct has no fields, so this loop never adds anything.
      for (BiddingApi$destroyAuction_result._Fields field : EnumSet.allOf(BiddingApi$destroyAuction_result._Fields.class)) {
        byName.put(null, field);
      }
    }
  }

  /**
   * Stays empty because _Fields has no constants; registering it still gives the class a metadata
   * entry.
   */
  public static final Map<BiddingApi$destroyAuction_result._Fields, FieldMetaData> metaDataMap;
  static {
    Map<BiddingApi$destroyAuction_result._Fields, FieldMetaData> tmpMap = new EnumMap<BiddingApi$destroyAuction_result._Fields, FieldMetaData>(BiddingApi$destroyAuction_result._Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.a(BiddingApi$destroyAuction_result.class, metaDataMap);
  }

  public BiddingApi$destroyAuction_result() {
  }

  @Override
  public boolean equals(Object that) {
    // Any two instances are equal since there is no state to compare; only null and other types
    // differ.
    if (that == null)
      return false;
    if (that instanceof BiddingApi$destroyAuction_result)
      return true;
    return false;
  }

  @Override
  public int hashCode() {
    // Constant hash agrees with equals, where every instance equals every other.
    return 1;
  }

  @Override
  public int compareTo(Object other) {
    // A non-null argument of another type throws ClassCastException here before the class-name
    // comparison can run.
    BiddingApi$destroyAuction_result that = (BiddingApi$destroyAuction_result) other;
    if (!getClass().equals(that.getClass())) {
      return getClass().getName().compareTo(that.getClass().getName());
    }

    return 0;
  }

  @Override public void a(f_2 oprot) throws TException {
    scheme(oprot).a(oprot, this);
  }

  @Override public void b(f_2 iprot) throws TException {
    scheme(iprot).b(iprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("destroyAuction_result(");
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization is routed through the Thrift write path, so the stream holds Thrift
      // encoding, not default field serialization.
      a(new m.a.a.g.a(new m.a.a.j.a(out)));
    } catch (TException te) {
      // Thrift failures are rethrown as IOException because writeObject may only throw
      // IOException.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      b(new m.a.a.g.a(new m.a.a.j.a(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static class BiddingApi$destroyAuction_resultStandardSchemeFactory implements m.a.a.h.b {
    @Override
    public m.a.a.h.a a() {
      return new BiddingApi$destroyAuction_resultStandardScheme();
    }
  }

  public static class BiddingApi$destroyAuction_resultStandardScheme extends m.a.a.h.c_2 {

    @Override
    public void b(f_2 iprot, TBase base) throws TException {
      BiddingApi$destroyAuction_result struct = (BiddingApi$destroyAuction_result) base;
      // Reads until a stop field, skipping every field it finds, so a sender with added fields
      // still decodes.
      iprot.t();
      while (true)
      {
        m.a.a.g.b schemeField = iprot.f();
        // Field type 0 marks the end of the struct.
        if (schemeField.b == 0) {
          break;
        }
        switch (schemeField.c) {
          default:
            // Unknown fields are skipped by their wire type rather than rejected.
            g_2.a(iprot, schemeField.b, Integer.MAX_VALUE);
        }
        iprot.g();
      }
      iprot.u();
    }

    @Override
    public void a(f_2 oprot, TBase base) throws TException {
      BiddingApi$destroyAuction_result struct = (BiddingApi$destroyAuction_result) base;

      oprot.a(STRUCT_DESC);
      // Writes only the field stop marker, since there are no fields.
      oprot.w();
      oprot.A();
    }

  }

  public static class BiddingApi$destroyAuction_resultTupleSchemeFactory implements m.a.a.h.b {
    @Override
    public m.a.a.h.a a() {
      return new BiddingApi$destroyAuction_resultTupleScheme();
    }
  }

  public static class BiddingApi$destroyAuction_resultTupleScheme extends m.a.a.h.d_2 {

    @Override
    public void a(f_2 prot, TBase base) throws TException {
      // The tuple form of an empty struct writes and reads nothing at all.
      BiddingApi$destroyAuction_result struct = (BiddingApi$destroyAuction_result) base;
      j_2 oprot = (j_2) prot;
    }

    @Override
    public void b(f_2 prot, TBase base) throws TException {
      BiddingApi$destroyAuction_result struct = (BiddingApi$destroyAuction_result) base;
      j_2 iprot = (j_2) prot;
    }
  }

  // Standard scheme when the protocol asks for it, tuple scheme otherwise.
  public static <S extends m.a.a.h.a> S scheme(f_2 proto) {
    return (S) (m.a.a.h.c_2.class.equals(proto.a()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
  }
}
