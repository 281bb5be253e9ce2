/*
 * Delivers a stored float to a listener: apply casts its argument to FloatValueListener and passes
 * the value to onValueChanged.
 */
package unnamed;

public final class FloatSetter implements ListenerAction {

	public final float value;

	public FloatSetter(float value) {
		this.value = value;
	}

	@Override
	public final void apply(Object o) {
		float nowValue = this.value;
		((FloatValueListener) o).onValueChanged(nowValue);
	}
}
