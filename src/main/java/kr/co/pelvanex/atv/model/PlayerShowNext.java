package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

/**
 * Wraps one PlayerShowNextInfo. Printing shows info=null when it is unset.
 */
public class PlayerShowNext
{

    @c_2("info") @a_2
    public PlayerShowNextInfo info;

    public PlayerShowNext()
    {
    }

    public String toString()
    {
        return "PlayerShowNext{" +
                "info=" + info +
                '}';
    }
}
