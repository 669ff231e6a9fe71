// Stands for play-services-appset's internal client (R8 name; b: the fallback client, a: getAppSetIdInfo); no job
// reaches it.
package a4;

public abstract class i_2 {
    public i_2 b;

    public abstract Object a();
}
