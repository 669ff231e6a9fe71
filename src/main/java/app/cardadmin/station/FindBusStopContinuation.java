package app.cardadmin.station;

import kotlin.coroutines.Continuation;

public final class FindBusStopContinuation extends c6.c_2 {
  public int savedInt1;
  public int savedInt2;
  public int savedInt3;
  public Object result;
  public int resultLabel;
  public final StationLookup source;

  public FindBusStopContinuation(StationLookup lookup, Continuation continuation) {
      super(continuation);
      source = lookup;
  }

  @Override
  public final Object p(Object value) {
      // Keeps the resumed value and sets the top bit of resultLabel, then re-enters findBusStop
      // with this same object.
      result = value;
      resultLabel |= 0x80000000;
      return source.findBusStop(0, 0, 0, 0, 0, this);
  }
}
