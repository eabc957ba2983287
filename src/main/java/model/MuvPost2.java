package model;

/**
 * A MUV recent row. The recent list reads the post under the short names of BaseRecord; the DAO
 * fills the long names and the paging source copies them over with toShortNames().
 */
public class MuvPost2 extends entity.MuvPost2 {
}
