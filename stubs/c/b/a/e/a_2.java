// Stand-in for the colour picker library's wheel types (no reachable registry serves it). The
// stand-in picker lays its swatches out the same way for every type.
package c.b.a.e;

public enum a_2
{
    FLOWER
}
