/*
 * Converts between rt and pp.a.h_2 field by field in both directions. The third field passes
 * through ta.a on each way, and b(rt) only delegates to a(rt).
 */
package com.yandex.metrica.impl.ob;

import androidx.annotation.NonNull;

public class ll
    implements lc<rt, pp.a.h_2>
{

    @NonNull
    @Override
    public pp.a.h_2 b(@NonNull rt value)
    {
        return a(value);
    }

    @NonNull
    public pp.a.h_2 a(@NonNull rt value)
    {
        pp.a.h_2 result = new pp.a.h_2();
        result.b_3 = value.a_4;
        result.c = value.b;
        // This is the only field converted; the others are copied as they are.
        result.d = ta.a(value.c);
        result.e = value.d;
        result.f = value.e;
        return result;
    }

    @NonNull
    @Override
    public rt a(@NonNull pp.a.h_2 value)
    {
        // Arguments follow the field order b_3, c, d, e, f, mirroring the forward mapping.
        return new rt(
                value.b_3,
                value.c,
                ta.a(value.d),
                value.e,
                value.f
        );
    }
}
