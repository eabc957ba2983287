// Stand-in for an obfuscated task-completion listener (na.g.b_2), the kind of g$a that the code hands over.
package na.g;

public class b_2 extends na.g$a {

    public b_2(Owner owner) {
        super(owner);
    }
}
