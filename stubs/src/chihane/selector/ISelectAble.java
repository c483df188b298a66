package chihane.selector;

/**
 * Stand-in for the selector library's ISelectAble (the real library is not served): one item of
 * a Selector level.
 */
public interface ISelectAble {

    String getName();

    int getId();

    Object getArg();
}
