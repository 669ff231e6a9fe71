/*
 * Holds one immutable card record of ten values and converts it to and from a
 * kotlinx.serialization structure. Code that builds a card by hand uses the ten-argument
 * constructor, which rejects a null IDm or name. The nested serializer reads elements by index and
 * records each one in a bit mask. It passes that mask to the eleven-argument constructor, which
 * builds the card only when all ten bits are set. The descriptor fixes the element names and the
 * index order that serialize writes and deserialize expects, and the Companion hands out the
 * single serializer instance.
 */
package net.drarera.cardadmin.model.use_history;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;
import o5.SerializationHelper;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import serialization.UnknownFieldException;

public final class Card {
    public static final Card.Companion Companion = new Card.Companion();
    public final long id;
    public final String IDm;
    public final int cardType;
    public final String name;
    public final int iconType;
    public final int balance;
    public final int year;
    public final int month;
    public final int date;
    public final int displayOrder;

    @Override
    public String toString() {
        return "Card(id=" + this.id + ", IDm=" + this.IDm + ", cardType=" + this.cardType + ", name=" + this.name + ", iconType=" + this.iconType + ", balance=" + this.balance + ", year=" + this.year + ", month=" + this.month + ", date=" + this.date + ", displayOrder=" + this.displayOrder + ")";
    }

    // used by the serializer; seen holds one bit per property that was read
    public Card(int seen, long id, String IDm, int cardType, String name, int iconType, int balance, int year, int month, int date, int displayOrder) {
        // 0x3ff is 1023, bits 0 to 9, one per property in descriptor index order. If IDm (index 1)
        // never appeared, seen is 1021, the AND gives 1021, and the missing-field helper is called
        // with the seen and expected masks before any field is assigned; the throw after it keeps
        // the constructor from going on.
        if (1023 != (seen & 0x3ff)) {
            SerializationHelper.throwMissingFieldException(seen, 1023, Card.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.IDm = IDm;
        this.cardType = cardType;
        this.name = name;
        this.iconType = iconType;
        this.balance = balance;
        this.year = year;
        this.month = month;
        this.date = date;
        this.displayOrder = displayOrder;
    }

    /**
     * Constructor for ordinary use: IDm and name must be non-null and are checked before any field
     * is set. The numbers are stored as given with no range check, and the last argument lands in
     * displayOrder.
     */
    public Card(long id, String IDm, int cardType, String name, int iconType, int balance, int year, int month, int date, int display_order) {
        Intrinsics.checkNotNullParameter(IDm, "IDm");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.IDm = IDm;
        this.cardType = cardType;
        this.name = name;
        this.iconType = iconType;
        this.balance = balance;
        this.year = year;
        this.month = month;
        this.date = date;
        this.displayOrder = display_order;
    }

    // a set bit in mask keeps the value of the given card for that property
    public static Card copy$default(Card card, long id, String name, int iconType, int displayOrder, int mask) {
        // A property whose bit is clear takes its matching argument if it has one (id, name,
        // iconType, displayOrder), else a fixed value: null for IDm, 0 for cardType, balance,
        // year, month and date. For example mask 486 (2+4+32+64+128+256) keeps IDm, cardType,
        // balance, year, month and date from card, and takes id, name, iconType and displayOrder
        // from the arguments.
        long newId = (mask & 1) != 0 ? card.id : id;
        String newIDm = (mask & 2) != 0 ? card.IDm : null;
        int newCardType = (mask & 4) != 0 ? card.cardType : 0;
        String newName = (mask & 8) != 0 ? card.name : name;
        int newIconType = (mask & 16) != 0 ? card.iconType : iconType;
        int newBalance = (mask & 32) != 0 ? card.balance : 0;
        int newYear = (mask & 64) != 0 ? card.year : 0;
        int newMonth = (mask & 128) != 0 ? card.month : 0;
        int newDate = (mask & 256) != 0 ? card.date : 0;
        int newDisplayOrder = (mask & 512) != 0 ? card.displayOrder : displayOrder;
        // These checks run on the merged values, so the mask must contain 2 to keep the card's
        // IDm, and when bit 8 is clear the name argument must be non-null.
        Intrinsics.checkNotNullParameter(newIDm, "IDm");
        Intrinsics.checkNotNullParameter(newName, "name");
        return new Card(newId, newIDm, newCardType, newName, newIconType, newBalance, newYear, newMonth, newDate, newDisplayOrder);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // XOR of the id's high and low 32 bits gives the same start value as Long.hashCode. Each
        // later field is added after multiplying by 31, in declaration order, so id 5 starts the
        // hash at 5 and it becomes 155 plus IDm's hash at the next step.
        int result = (int) (id ^ (id >>> 32));
        result = prime * result + IDm.hashCode();
        result = prime * result + cardType;
        result = prime * result + name.hashCode();
        result = prime * result + iconType;
        result = prime * result + balance;
        result = prime * result + year;
        result = prime * result + month;
        result = prime * result + date;
        result = prime * result + displayOrder;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the same ten fields that hashCode mixes, so equal cards always hash alike; the
        // strings are compared with Intrinsics.areEqual rather than ==.
        if (this == other) return true;
        if (!(other instanceof Card)) return false;
        final Card otherCard = (Card)other;
        if (id != otherCard.id) return false;
        if (!Intrinsics.areEqual(IDm, otherCard.IDm)) return false;
        if (cardType != otherCard.cardType) return false;
        if (!Intrinsics.areEqual(name, otherCard.name)) return false;
        if (iconType != otherCard.iconType) return false;
        if (balance != otherCard.balance) return false;
        if (year != otherCard.year) return false;
        if (month != otherCard.month) return false;
        if (date != otherCard.date) return false;
        if (displayOrder != otherCard.displayOrder) return false;
        return true;
    }

    // generated by serialization plugin
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Static initializers run in textual order, so INSTANCE exists before the static block
         * below passes it to the descriptor.
         */
        public static final Card.$serializer INSTANCE = new Card.$serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // The array order must match the descriptor indices: a long for id, strings for IDm
            // and name, ints for the other seven.
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public Card deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(descriptor);
            // The result of decodeSequentially is not used, so decoding always goes through the
            // index loop below.
            dec.decodeSequentially();
            boolean cont = true;
            long id = 0L;
            String idm = null;
            int cardType = 0;
            String name = null;
            int iconType = 0;
            int balance = 0;
            int year = 0;
            int month = 0;
            int date = 0;
            int displayOrder = 0;
            // Gets bit 1<<i for each element index i that is read; a repeated index overwrites the
            // earlier value and leaves its bit set.
            int readFlag = 0;
            while(cont) {
                // decodeElementIndex gives the next element's index, and -1 once the structure has
                // no more elements, which ends the loop.
                int index = dec.decodeElementIndex(descriptor);
                switch(index) {
                    case 0:
                        id = dec.decodeLongElement(descriptor, 0);
                        readFlag |= 1;
                        break;
                    case 1:
                        idm = dec.decodeStringElement(descriptor, 1);
                        readFlag |= 1 << 1;
                        break;
                    case 2:
                        cardType = dec.decodeIntElement(descriptor, 2);
                        readFlag |= 1 << 2;
                        break;
                    case 3:
                        name = dec.decodeStringElement(descriptor, 3);
                        readFlag |= 1 << 3;
                        break;
                    case 4:
                        iconType = dec.decodeIntElement(descriptor, 4);
                        readFlag |= 1 << 4;
                        break;
                    case 5:
                        balance = dec.decodeIntElement(descriptor, 5);
                        readFlag |= 1 << 5;
                        break;
                    case 6:
                        year = dec.decodeIntElement(descriptor, 6);
                        readFlag |= 1 << 6;
                        break;
                    case 7:
                        month = dec.decodeIntElement(descriptor, 7);
                        readFlag |= 1 << 7;
                        break;
                    case 8:
                        date = dec.decodeIntElement(descriptor, 8);
                        readFlag |= 1 << 8;
                        break;
                    case 9:
                        displayOrder = dec.decodeIntElement(descriptor, 9);
                        readFlag |= 1 << 9;
                        break;
                    case -1:
                        cont = false;
                        break;
                    default:
                        // Any index outside 0 to 9 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }

            dec.endStructure(descriptor);
            // endStructure has already closed the input, and the constructor then checks readFlag.
            // Input holding only id and name gives readFlag 9 (1+8), so no card is built.
            return new Card(readFlag, id, idm, cardType, name, iconType, balance, year, month, date, displayOrder);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped KSerializer call; a value that is not a Card fails with
            // ClassCastException at the cast.
            serialize(encoder, (Card) value);
        }

        public void serialize(Encoder encoder, Card value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // All ten elements are written between beginStructure and endStructure in index order
            // 0 to 9, so whatever this writes gives the 1023 mask when read back.
            output.encodeLongElement(descriptor, 0, value.id);
            output.encodeStringElement(descriptor, 1, value.IDm);
            output.encodeIntElement(descriptor, 2, value.cardType);
            output.encodeStringElement(descriptor, 3, value.name);
            output.encodeIntElement(descriptor, 4, value.iconType);
            output.encodeIntElement(descriptor, 5, value.balance);
            output.encodeIntElement(descriptor, 6, value.year);
            output.encodeIntElement(descriptor, 7, value.month);
            output.encodeIntElement(descriptor, 8, value.date);
            output.encodeIntElement(descriptor, 9, value.displayOrder);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return (SerialDescriptor)descriptor;
        }

        static {
            // The count 10 and the element order define the indices used above; the strings are
            // the serial names in the encoded form, and false marks each element as required.
            descriptor = new PluginGeneratedSerialDescriptor("net.drarera.cardadmin.model.use_history.Card", INSTANCE, 10);
            descriptor.addElement("id", false);
            descriptor.addElement("IDm", false);
            descriptor.addElement("cardType", false);
            descriptor.addElement("name", false);
            descriptor.addElement("iconType", false);
            descriptor.addElement("balance", false);
            descriptor.addElement("year", false);
            descriptor.addElement("month", false);
            descriptor.addElement("date", false);
            descriptor.addElement("displayOrder", false);
        }
    }

    // generated by serialization plugin
    public static final class Companion {
        public final KSerializer serializer() {
            // Every call returns the same shared serializer instance.
            return Card.$serializer.INSTANCE;
        }
    }
}
