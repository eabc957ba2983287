// Stand-in for an obfuscated library class (lb.b_2): the dispatcher that lb.a_2.a_3 listeners receive.
package lb;

public class b_2 {
}
