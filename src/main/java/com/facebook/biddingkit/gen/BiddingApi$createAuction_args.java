package com.facebook.biddingkit.gen;

import java.io.IOException;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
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
import org.apache.thrift.meta_data.StructMetaData;

/**
 * Argument struct for createAuction, holding one optional struct field, auctionData, at id 1.
 */
public class BiddingApi$createAuction_args implements TBase, Serializable, Cloneable, Comparable {

  public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

  public AuctionData auctionData;

  public static final i_2 STRUCT_DESC = new i_2("createAuction_args");

  /**
   * Type 12 is the Thrift struct type, and id 1 must match the id switched on when reading.
   */
  public static final m.a.a.g.b FIELD_DESC = new m.a.a.g.b("auctionData", (byte) 12, (short) 1);

  public static final m.a.a.h.b STANDARD_SCHEME_FACTORY
      = new CreateAuctionArgsStandardSchemeFactory(null);
  public static final m.a.a.h.b TUPLE_SCHEME_FACTORY
      = new CreateAuctionArgsTupleSchemeFactory(null);

  public static class CreateAuctionArgsStandardSchemeFactory implements m.a.a.h.b {

    public CreateAuctionArgsStandardSchemeFactory(BiddingApiSwitchMap sm) {
    }

    @Override
    public m.a.a.h.a a() {
      return new CreateAuctionArgsStandardScheme(null);
    }
  }

  public static class CreateAuctionArgsStandardScheme extends m.a.a.h.c_2 {

    public CreateAuctionArgsStandardScheme(BiddingApiSwitchMap sm) {
    }

    @Override
    public void b(f_2 iprot, TBase base) throws TException {
      BiddingApi$createAuction_args struct = (BiddingApi$createAuction_args) base;
      iprot.t();
      m.a.a.g.b schemeField;
      while (true) {
        schemeField = iprot.f();
        byte b = schemeField.b;
        if (b == 0) {
          // STOP
          break;
        }
        switch (schemeField.c) {
          case 1:
            // Only a struct-typed field 1 is decoded; any other type under that id is skipped.
            if (b == 12) {
              struct.auctionData = new AuctionData();
              struct.auctionData.read(iprot);
            } else {
              g_2.a(iprot, b, Integer.MAX_VALUE);
            }
            break;
          default:
            g_2.a(iprot, b, Integer.MAX_VALUE);
        }
        // Each field must be closed before the next header is read, or the protocol position
        // drifts.
        iprot.g();
      }
      iprot.u();
    }

    @Override
    public void a(f_2 oprot, TBase base)
            throws TException {
      BiddingApi$createAuction_args struct = (BiddingApi$createAuction_args) base;

      oprot.a(STRUCT_DESC);
      // A null auctionData is left out of the stream entirely, so the reader sees it as unset.
      if (struct.auctionData != null) {
        oprot.a(FIELD_DESC);
        struct.auctionData.write(oprot);
        oprot.v();
      }
      // The STOP marker has to be written before the struct end, since the reader loops until it
      // sees type 0.
      oprot.w();
      oprot.A();
    }

  }

  public static class CreateAuctionArgsTupleSchemeFactory implements m.a.a.h.b {

    public CreateAuctionArgsTupleSchemeFactory(BiddingApiSwitchMap sm) {
    }

    @Override
    public m.a.a.h.a a() {
      return new CreateAuctionArgsTupleScheme(null);
    }
  }

  public static class CreateAuctionArgsTupleScheme
          extends m.a.a.h.d_2 {

    public CreateAuctionArgsTupleScheme(BiddingApiSwitchMap sm) {
    }

    @Override
    public void a(f_2 prot, TBase base)
            throws TException {
      BiddingApi$createAuction_args struct = (BiddingApi$createAuction_args) base;
      j_2 oprot = (j_2) prot;
      // The tuple form writes a one-bit presence mask first; the reader must ask for the same bit
      // count.
      BitSet optionals = new BitSet();
      if (struct.isSetAuctionData()) {
        optionals.set(0);
      }
      oprot.a(optionals, 1);
      if (struct.isSetAuctionData()) {
        struct.auctionData.write(oprot);
      }
    }

    @Override
    public void b(f_2 prot, TBase base)
            throws TException {
      BiddingApi$createAuction_args struct = (BiddingApi$createAuction_args) base;
      j_2 iprot = (j_2) prot;
      // Reading 1 bit mirrors the write above; changing one side without the other corrupts the
      // stream.
      BitSet incoming = iprot.e(1);
      if (incoming.get(0)) {
        struct.auctionData = new AuctionData();
        struct.auctionData.read(iprot);
      }
    }
  }

  public enum _Fields {
    AUCTION_DATA((short) 1, "auctionData");

    public static final Map<String, _Fields> BY_NAME = new HashMap();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        BY_NAME.put(field.fieldName, field);
      }
    }

    public final String fieldName;

    _Fields(short fieldId, String fieldName) {
      this.fieldName = fieldName;
    }
  }

  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.AUCTION_DATA, new FieldMetaData("auctionData",
            (byte) 3, new StructMetaData((byte) 12, AuctionData.class)));
    // Wrapped unmodifiable before registration so the shared metadata cannot be altered
    // afterwards.
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BiddingApi$createAuction_args.class, META_DATA_MAP);
  }

  /**
   * Returns true if field auctionData is set (has been assigned a value) and false otherwise
   */
  public boolean isSetAuctionData() {
    return this.auctionData != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof BiddingApi$createAuction_args) {
      BiddingApi$createAuction_args other = (BiddingApi$createAuction_args) that;
      if (this == other) {
        return true;
      }

      // Two instances with auctionData both unset are equal; one set and one unset are not.
      boolean this_present_auctionData = true && this.isSetAuctionData();
      boolean that_present_auctionData = true && other.isSetAuctionData();
      if (this_present_auctionData || that_present_auctionData) {
        if (!(this_present_auctionData && that_present_auctionData)) {
          return false;
        }
        if (!this.auctionData.equals(other.auctionData)) {
          return false;
        }
      }

      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // The set and unset cases get different constants, so an unset field still moves the hash.
    hashCode = hashCode * 8191 + ((isSetAuctionData()) ? 131071 : 524287);
    if (isSetAuctionData()) {
      hashCode = hashCode * 8191 + auctionData.hashCode();
    }

    return hashCode;
  }

  @Override
  public int compareTo(Object o) {
    BiddingApi$createAuction_args other = (BiddingApi$createAuction_args) o;
    // Throws ClassCastException for other types; the name comparison below always yields 0.
    if (!BiddingApi$createAuction_args.class.equals(other.getClass())) {
      return BiddingApi$createAuction_args.class.getName().compareTo(BiddingApi$createAuction_args.class.getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, since false compares below true.
    lastComparison = Boolean.valueOf(isSetAuctionData()).compareTo(other.isSetAuctionData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuctionData()) {
      lastComparison = TBaseHelper.compareTo(this.auctionData, other.auctionData);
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
    StringBuilder sb = new StringBuilder("createAuction_args(");

    sb.append("auctionData:");
    if (this.auctionData == null) {
      sb.append("null");
    } else {
      sb.append(this.auctionData);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    try {
      // Java serialization is routed through the Thrift compact form rather than default field
      // writing.
      write(new m.a.a.g.a(new m.a.a.j.a(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new m.a.a.g.a(new m.a.a.j.a(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static <S extends m.a.a.h.a> S getScheme(f_2 proto) {
    // Picks the standard scheme when the protocol reports that scheme class, otherwise the tuple
    // scheme.
    return (m.a.a.h.c_2.class.equals(proto.a())
            ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).a();
  }
}
