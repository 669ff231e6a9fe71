/*
 * Resumption state for a suspending call on delegate: p stores the resumed value in input, sets
 * resultLabel's top bit and calls delegate.a again with null and this object.
 */
package app.cardadmin.station;

import g1.q_2;

import kotlin.coroutines.Continuation;

public final class SuspendingSingleCall extends c6.c_2 {
  public Object input;
  public int resultLabel;
  public final q_2 delegate;

  public SuspendingSingleCall(q_2 delegate, Continuation continuation) {
      super(continuation);
      this.delegate = delegate;
  }

  @Override
  public final Object p(Object value) {
      input = value;
      resultLabel |= 0x80000000;
      return delegate.a(null, this);
  }
}
