// Stand-in for the banner library's page-holder creator (obfuscated com.bigkoo.convenientbanner.b.a_2):
// a() makes a new b_2 holder for one page.
package com.bigkoo.convenientbanner.b;

public interface a_2<H> {
    H a();
}
