package android.arch.core.util;

/**
 * Replacement for android.arch.core:common 1.1's Function, which no registry serves in a version
 * that has it: a one-method function.
 */
public interface Function<I, O> {
    O apply(I input);
}
