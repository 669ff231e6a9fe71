/*
 * Value type holding six nullable Integer codes: an entry and an exit triple of region, line and
 * station. equals and hashCode both cover all six fields. hashCode treats a null field as 0 and
 * folds the fields in entry-then-exit order with multiplier 31. toString lists all six.
 */
package app.backup;

import util.Logger2;

public final class StationCodes {
   public final Integer entryLine;
   public final Integer entryRegion;
   public final Integer entryStation;
   public final Integer exitLine;
   public final Integer exitRegion;
   public final Integer exitStation;

   public StationCodes(Integer entryRegion, Integer entryLine, Integer entryStation, Integer exitRegion, Integer exitLine, Integer exitStation) {
      this.entryRegion = entryRegion;
      this.entryLine = entryLine;
      this.entryStation = entryStation;
      this.exitRegion = exitRegion;
      this.exitLine = exitLine;
      this.exitStation = exitStation;
   }

   @Override
   public final boolean equals(Object other) {
      // A same-reference comparison skips every field check; otherwise the first field that
      // differs, in entry-then-exit order, returns false.
      if(this != other) {
         if(!(other instanceof StationCodes)) {
            return false;
         }

         StationCodes that = (StationCodes)other;
         if(!Logger2.equalsNullable(this.entryRegion, that.entryRegion)) {
            return false;
         }

         if(!Logger2.equalsNullable(this.entryLine, that.entryLine)) {
            return false;
         }

         if(!Logger2.equalsNullable(this.entryStation, that.entryStation)) {
            return false;
         }

         if(!Logger2.equalsNullable(this.exitRegion, that.exitRegion)) {
            return false;
         }

         if(!Logger2.equalsNullable(this.exitLine, that.exitLine)) {
            return false;
         }

         if(!Logger2.equalsNullable(this.exitStation, that.exitStation)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Preset to 0, so a null exitStation adds nothing without an else branch, unlike the other
      // five fields.
      int exitStationHash = 0;
      Integer entryRegion = this.entryRegion;
      int entryRegionHash;
      if(entryRegion == null) {
         entryRegionHash = 0;
      } else {
         entryRegionHash = entryRegion.hashCode();
      }

      // hash = ((((r*31+l)*31+s)*31+xr)*31+xl)*31+xs, with null as 0. All six equal to 1 give 31,
      // 992, 30783, 954304, 29583455, then 29583456. Large values wrap around in int arithmetic
      // without error.
      int hash = entryRegionHash * 31;
      Integer entryLine = this.entryLine;
      int entryLineHash;
      if(entryLine == null) {
         entryLineHash = 0;
      } else {
         entryLineHash = entryLine.hashCode();
      }

      hash = (hash + entryLineHash) * 31;
      Integer entryStation = this.entryStation;
      int entryStationHash;
      if(entryStation == null) {
         entryStationHash = 0;
      } else {
         entryStationHash = entryStation.hashCode();
      }

      hash = (hash + entryStationHash) * 31;
      Integer exitRegion = this.exitRegion;
      int exitRegionHash;
      if(exitRegion == null) {
         exitRegionHash = 0;
      } else {
         exitRegionHash = exitRegion.hashCode();
      }

      hash = (hash + exitRegionHash) * 31;
      Integer exitLine = this.exitLine;
      int exitLineHash;
      if(exitLine == null) {
         exitLineHash = 0;
      } else {
         exitLineHash = exitLine.hashCode();
      }

      hash = (hash + exitLineHash) * 31;
      Integer exitStation = this.exitStation;
      if(exitStation != null) {
         exitStationHash = exitStation.hashCode();
      }

      return hash + exitStationHash;
   }

   @Override
   public final String toString() {
      // String concatenation prints a null field as null, so missing codes stay visible in the
      // output.
      return "StationCodes(entryRegion=" + this.entryRegion + ", entryLine=" + this.entryLine + ", entryStation=" + this.entryStation + ", exitRegion=" + this.exitRegion + ", exitLine=" + this.exitLine + ", exitStation=" + this.exitStation + ")";
   }
}
