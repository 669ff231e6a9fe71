/*
 * Value type pairing an int year and total with an optional month and date. equals checks year,
 * month, date, then total, and returns false at the first mismatch. hashCode folds the same four
 * fields in that order.
 */
package app.backup;

import util.Logger2;

public final class TotalAmount {
   public final Integer date;
   public final int totalAmount;
   public final int year;
   public final Integer month;

   public TotalAmount(int year, Integer month, Integer date, int totalAmount) {
      this.year = year;
      this.month = month;
      this.date = date;
      this.totalAmount = totalAmount;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof TotalAmount)) {
            return false;
         }

         TotalAmount that = (TotalAmount)other;
         if(this.year != that.year) {
            return false;
         }

         if(!Logger2.equalsNullable(this.month, that.month)) {
            return false;
         }

         if(!Logger2.equalsNullable(this.date, that.date)) {
            return false;
         }

         if(this.totalAmount != that.totalAmount) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int dateHash = 0;
      int year = this.year;
      Integer month = this.month;
      int monthHash;
      if(month == null) {
         monthHash = 0;
      } else {
         monthHash = month.hashCode();
      }

      // A null month or date counts as 0. Year 1, no month, no date and total 5 give (1*31+0)*31 =
      // 961, then 961*31 = 29791, plus 5 is 29796.
      int hash = (year * 31 + monthHash) * 31;
      Integer date = this.date;
      if(date != null) {
         dateHash = date.hashCode();
      }

      return (hash + dateHash) * 31 + this.totalAmount;
   }

   @Override
   public final String toString() {
      return "TotalAmount(year=" + this.year + ", month=" + this.month + ", date=" + this.date + ", totalAmount=" + this.totalAmount + ")";
   }
}
